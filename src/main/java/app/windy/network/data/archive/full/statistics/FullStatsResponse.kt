package app.windy.network.data.archive.full.statistics

import af.b_2
import androidx.annotation.Keep

/**
 * The single windStat field holds the String-keyed FullStatistics, not the Int-keyed FullStats.
 */
@Keep
data class FullStatsResponse(
    @b_2("windStat")
    val windStat: FullStatistics
)
