/*
 * Wraps a list of forecast entries of a type the caller chooses, together with an optional update
 * time and optional radar points.
 */
package co.sytalia.windylite.api.response

import serialization.SerializedName

import androidx.annotation.Keep

import co.sytalia.windylite.api.model.radars.RadarPointData

/**
 * forecastUpdateTime and radars default to null, so callers can leave them out; forecast has no
 * default and must be passed, though it may be null.
 */
@Keep
data class ForecastResponse<ForecastDataClass>(
    @SerializedName("forecast")
    val forecast: List<ForecastDataClass>?,
    @SerializedName("forecastUpdateTime")
    val forecastUpdateTime : Long? = null,
    @SerializedName("radars")
    val radars: List<RadarPointData>? = null
)
