/*
 * Holds four integers, one per precipitation intensity level, each read from the JSON key with the
 * same name.
 */
package co.sytalia.windylite.api.model.radars

import serialization.SerializedName

import androidx.annotation.Keep

@Keep
data class RadarConfig(
    @SerializedName("transparent")
    val transparent : Int,
    @SerializedName("light")
    val light : Int,
    @SerializedName("moderate")
    val moderate : Int,
    @SerializedName("heavy")
    val heavy : Int
)
