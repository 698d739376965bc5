/*
 * Holds day and night float values keyed by Int, both reassignable.
 */
package app.windy.network.data.archive.full.statistics

import androidx.annotation.Keep

@Keep
data class Temperature(
    var day: Map<Int, Float>,
    var night: Map<Int, Float>
)
