/*
 * Holds six non-null Float readings plus a reassignable timeStamp; any reading left out at
 * construction takes INCORRECT_VALUE (-100) instead.
 */
package app.windy.network.data.archive.history.data

import af.JsonName
import androidx.annotation.Keep

@Keep
data class HistoryStatData(
    @field:JsonName("PRATE")
    val prate: Float = INCORRECT_VALUE,
    @field:JsonName("PRESSURE")
    val pressure: Float = INCORRECT_VALUE,
    @field:JsonName("TEMPERATURE")
    val temperature: Float = INCORRECT_VALUE,
    @field:JsonName("WIND_DIRECTION")
    val windDirection: Float = INCORRECT_VALUE,
    @field:JsonName("WIND_GUST")
    val windGust: Float = INCORRECT_VALUE,
    @field:JsonName("WIND_SPEED")
    val windSpeed: Float = INCORRECT_VALUE,

    var timeStamp: Long = 0
) {
    companion object {
        /**
         * -100 marks a missing reading, so a real reading of exactly -100 looks the same as a
         * missing one.
         */
        const val INCORRECT_VALUE = -100F
    }
}
