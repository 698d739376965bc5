/*
 * Mirrors FullStatistics but keys fullStat by Int, with sentinel constants for absent or
 * all-inclusive month, day and year values.
 */
package app.windy.network.data.archive.full.statistics

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class FullStats(
    @SerializedName("grades")
    val grades: List<Grade>,
    @SerializedName("gradesDescription")
    val gradesDescription: List<List<Grade>>,
    @SerializedName("fullStat")
    var fullStat: Map<Int, YearStats>
) {

    companion object {
        const val NONE_MONTH = -1
        const val ALL = 0

        const val NONE_DAY = -1
        /**
         * ALL_TIME_YEAR equals ALL, which is 0, while NONE_MONTH and NONE_DAY share -1, so those
         * value pairs cannot be told apart.
         */
        const val ALL_TIME_YEAR = ALL
    }
}
