/*
 * Mirrors HistoryStatData with nullable readings, so a reading can be null as well as
 * INCORRECT_VALUE; HistoryDataResponse holds its map values as this type.
 */
package app.windy.network.data.archive.history.data

import af.JsonName
import androidx.annotation.Keep

/**
 * timeStamp has no JsonName and is a var, so it stays 0 until reassigned.
 */
@Keep
data class HistoryStatDataNullable(
    @field:JsonName("PRATE")
    val prate: Float? = INCORRECT_VALUE,
    @field:JsonName("PRESSURE")
    val pressure: Float? = INCORRECT_VALUE,
    @field:JsonName("TEMPERATURE")
    val temperature: Float? = INCORRECT_VALUE,
    @field:JsonName("WIND_DIRECTION")
    val windDirection: Float? = INCORRECT_VALUE,
    @field:JsonName("WIND_GUST")
    val windGust: Float? = INCORRECT_VALUE,
    @field:JsonName("WIND_SPEED")
    val windSpeed: Float? = INCORRECT_VALUE,

    var timeStamp: Long = 0
) {
    companion object {
        /**
         * This is the same -100 as HistoryStatData.INCORRECT_VALUE but a separate constant, so
         * changing one leaves the other unchanged.
         */
        const val INCORRECT_VALUE = -100F
    }
}
