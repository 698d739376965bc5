/*
 * Holds a statistics payload that Gson fills through the SerializedName fields: grade ranges,
 * grouped grade ranges, and yearly stats keyed by strings.
 */
package app.windy.network.data.archive.full.statistics

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming or removing these fields, which Gson reads by
 * reflection.
 */
@Keep
data class FullStatistics(
    @SerializedName("grades")
    val grades: List<Grade>,
    @SerializedName("gradesDescription")
    val gradesDescription: List<List<Grade>>,
    @SerializedName("fullStat")
    var fullStat: Map<String, YearStats>
) {

    companion object {
        const val ALL = "all"
    }
}
