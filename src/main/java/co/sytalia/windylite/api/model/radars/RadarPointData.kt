/*
 * Carries the radar reading for one forecast time: the precipitation kind, the intensity, and a
 * timestamp read from forecast_ts.
 */
package co.sytalia.windylite.api.model.radars

import serialization.SerializedName

import androidx.annotation.Keep

@Keep
data class RadarPointData(
    @SerializedName("cloud_type")
    val cloudType : RadarCloudType,
    @SerializedName("intensity")
    val intensity : Int,
    @SerializedName("forecast_ts")
    val timestamp : Long,
)
