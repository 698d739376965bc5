/*
 * Holds one forecast point whose fields are filled from serialized keys and exposes it through the
 * BaseForecastData interface. Wind speed and direction are derived from the two UGRD/VGRD
 * components through the base class helpers, the cloud value is wrapped in EntireCloudState, and
 * the feels-like value reuses temperature.
 */
package co.sytalia.windylite.api.model

import androidx.annotation.Keep
import soldenix.BaseForecastData
import soldenix.CloudsState
import soldenix.EntireCloudState
import serialization.SerialKey

@Keep
data class CFSForecastData(
    @SerialKey("timestamp") override val timestamp: Long,
    @SerialKey("date") val date: String,
    @SerialKey("UGRD") val ugrd: Float? = null,
    @SerialKey("VGRD") val vgrd: Float? = null,
    @SerialKey("TMP") override val temperature: Float = 0F,
    @SerialKey("PRES") override val pressure: Float = 0F,
    @SerialKey("RH") override val relativeHumidity: Float = 0F,
    @SerialKey("TCDC_ENT") val clouds: Float = 0F,
    @SerialKey("PRATE") override val precipitation: Float = 0F
) : BaseForecastData() {

    /**
     * This source supplies no air quality, geomagnetic or UV values, so these three stay null.
     */
    override val airQualityIndex: Float? = null

    override val geomagneticForecast: Int? = null

    override val uvIndex: Float? = null

    override val cloudsState: CloudsState
        get() = EntireCloudState(clouds)

    override val feelsLikeTemperature: Float
        get() = temperature

    override fun windDirection(): Float {
        // A missing component counts as 0, so with both absent the helper receives (0, 0).
        val ugrd = this.ugrd ?: 0F
        val vgrd = this.vgrd ?: 0F
        return windDirection(ugrd, vgrd)
    }

    override fun windSpeed(): Float {
        val ugrd = this.ugrd ?: 0F
        val vgrd = this.vgrd ?: 0F
        return windSpeed(ugrd, vgrd)
    }
}
