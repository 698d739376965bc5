/*
 * Property names double as JSON keys, since no SerializedName is given; Gson converts map keys to
 * Float or Int.
 */
package app.windy.network.data.archive.full.statistics

import androidx.annotation.Keep

@Keep
data class YearStats(
    var windRose: Map<Float, List<Float>>,
    var windStat: Map<Float, List<Float>>,
    var temp: Temperature,
    var prate: Map<Int, Float>
)
