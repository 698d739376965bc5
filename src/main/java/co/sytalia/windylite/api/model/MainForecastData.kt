/*
 * Holds one forecast time step parsed from JSON, carrying GFS values with defaults of 0 and
 * optional ECMWF values, and serves them through the ForecastData overrides. Each model-dependent
 * getter reads ForecastSettings.model on every access, so a changed setting takes effect without
 * rebuilding the object. With ECMWF selected, each value uses the ECMWF field when it is non-null
 * and otherwise falls back to the matching GFS field. Pressure and relative humidity always come
 * from GFS.
 */
package co.sytalia.windylite.api.model

import androidx.annotation.Keep
import soldenix.CloudsDetail
import soldenix.CloudsState
import soldenix.EntireCloudState
import soldenix.ForecastData
import co.sytalia.windylite.api.model.weather.WeatherModel
import forecast.ForecastSettings
import json.JsonName
import kotlin.math.abs

@Keep
data class MainForecastData(
    @JsonName("timestamp") override val timestamp: Long,
    @JsonName("date") val date: String,
    @JsonName("UGRD") private val ugrdGfs: Float = 0f,
    @JsonName("VGRD") private val vgrdGfs: Float = 0f,
    @JsonName("TMP") private val temperatureGfs: Float = 0f,
    @JsonName("PRATE") private val precipitationRateGfs: Float = 0f,
    @JsonName("RH") private val relativeHumidityGfs: Float = 0f,
    @JsonName("FEELS_LIKE_TMP") private val feelsLikeTemperatureGfs: Float = 0f,
    @JsonName("PRES") private val pressureGfs: Float = 0f,
    @JsonName("TCDC_LOW") private val cloudsLowGfs: Float = 0f,
    @JsonName("TCDC_MED") private val cloudsMidGfs: Float = 0f,
    @JsonName("TCDC_HIGH") private val cloudsHighGfs: Float = 0f,
    @JsonName("PRATE_ECMWF") private val precipitationRateEcmwf: Float? = null,
    @JsonName("UGRD_ECMWF") private val ugrdEcmwf: Float? = null,
    @JsonName("VGRD_ECMWF") private val vgrdEcmwf: Float? = null,
    @JsonName("CLOUD_ECMWF") private val cloudTotalEcmwf: Float? = null,
    @JsonName("TEMP_ECMWF") private val temperatureEcmwf: Float? = null,
    @JsonName("FEELS_LIKE_TMP_ECMWF") private val feelsLikeTemperatureEcmwf: Float? = null,
    @JsonName("UVI") override val uvIndex: Float? = null,
    @JsonName("GEO_M") override val geomagneticForecast: Int? = null,
    @JsonName("AQI_MAX_SILAM") override val airQualityIndex: Float? = null,
) : ForecastData() {

    /**
     * Under ECMWF the u and v components fall back independently, so if only one ECMWF component
     * is null the pair mixes one ECMWF and one GFS value.
     */
    private val ugrd: Float
        get() = when (ForecastSettings.model) {
            WeatherModel.ECMWF -> ugrdEcmwf ?: ugrdGfs
            else -> ugrdGfs
        }

    private val vgrd: Float
        get() = when (ForecastSettings.model) {
            WeatherModel.ECMWF -> vgrdEcmwf ?: vgrdGfs
            else -> vgrdGfs
        }

    /**
     * ECMWF supplies one total cloud value, so it is wrapped as a whole-sky state; the null result
     * lets cloudsState fall back to the GFS layers.
     */
    private fun cloudsStateEcmwf(): CloudsState? = cloudTotalEcmwf?.let { EntireCloudState(it) }

    /**
     * GFS provides separate low, mid and high layer values, each 0 when absent from the JSON.
     */
    private fun cloudsStateGfs(): CloudsState = CloudsDetail(
        cloudsLowGfs, cloudsMidGfs, cloudsHighGfs
    )

    /**
     * The concrete CloudsState type returned depends on the selected model and on whether the
     * ECMWF total is present.
     */
    override val cloudsState: CloudsState
        get() = when (ForecastSettings.model) {
            WeatherModel.ECMWF -> cloudsStateEcmwf() ?: cloudsStateGfs()
            else -> cloudsStateGfs()
        }

    // Falls back to the air temperature when the feels-like value is implausible
    private fun getFeelsLikeTemperatureGfs(): Float =
        if (abs(feelsLikeTemperatureGfs - temperatureGfs) > 100) {
            // For example, a feels-like value of 400 against an air temperature of 280 differs by
            // 120, so 280 is returned; a difference of exactly 100 keeps the feels-like value.
            temperatureGfs
        } else {
            feelsLikeTemperatureGfs
        }

    override val feelsLikeTemperature: Float
        get() = when (ForecastSettings.model) {
            // The ECMWF feels-like value gets no plausibility check; only a null triggers the GFS
            // path.
            WeatherModel.ECMWF -> feelsLikeTemperatureEcmwf ?: getFeelsLikeTemperatureGfs()
            else -> getFeelsLikeTemperatureGfs()
        }

    // Missing or below-100 ECMWF temperatures count as errors
    val isEcmwfTemperatureError: Boolean
        get() = temperatureEcmwf == null || temperatureEcmwf < 100

    // Precipitation rate is given per second; scaled to one hour
    override val precipitation: Float
        get() = 3600 * when (ForecastSettings.model) {
            // The ×3600 applies to whichever rate is chosen. For example, an ECMWF rate of 0.0005
            // gives 1.8, and a null ECMWF rate is replaced by the GFS rate before scaling.
            WeatherModel.ECMWF -> precipitationRateEcmwf ?: precipitationRateGfs
            else -> precipitationRateGfs
        }

    /**
     * Both wind values use the model-selected components from ugrd and vgrd.
     */
    override fun windSpeed(): Float = windSpeed(ugrd, vgrd)

    override fun windDirection(): Float = windDirection(ugrd, vgrd)

    override val pressure: Float
        get() = pressureGfs

    override val relativeHumidity: Float
        get() = relativeHumidityGfs

    override val temperature: Float
        get() = when (ForecastSettings.model) {
            // Only a null ECMWF temperature falls back to GFS. A value below 100, which
            // isEcmwfTemperatureError flags, is still returned.
            WeatherModel.ECMWF -> temperatureEcmwf ?: temperatureGfs
            else -> temperatureGfs
        }


}
