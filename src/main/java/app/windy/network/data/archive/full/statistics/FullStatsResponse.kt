/*
 * Wraps the FullStatistics object that Gson reads from the JSON field windStat.
 */
package app.windy.network.data.archive.full.statistics

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class FullStatsResponse(
    @SerializedName("windStat")
    val windStat: FullStatistics
)
