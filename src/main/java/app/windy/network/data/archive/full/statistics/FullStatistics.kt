package app.windy.network.data.archive.full.statistics

import af.b_2
import androidx.annotation.Keep

/**
 * The same shape as FullStats, except that fullStat is keyed by String here rather than by Int.
 */
@Keep
data class FullStatistics(
    @b_2("grades")
    val grades: List<Grade>,
    @b_2("gradesDescription")
    val gradesDescription: List<List<Grade>>,
    @b_2("fullStat")
    var fullStat: Map<String, YearStats>
) {

    companion object {
        /**
         * String counterpart of FullStats.ALL (0), for use with this class's String keys.
         */
        const val ALL = "all"
    }
}
