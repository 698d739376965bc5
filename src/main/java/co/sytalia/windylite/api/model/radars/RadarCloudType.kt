/*
 * Names the two precipitation kinds in radar data, read from the lowercase strings rain and snow.
 */
package co.sytalia.windylite.api.model.radars

import serialization.SerializedName

import androidx.annotation.Keep

@Keep
enum class RadarCloudType {
    @SerializedName("rain")
    Rain,
    @SerializedName("snow")
    Snow
}
