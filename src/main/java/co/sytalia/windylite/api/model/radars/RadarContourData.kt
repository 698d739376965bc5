/*
 * Describes one radar precipitation contour: an outline stored as a flat float list, its
 * precipitation kind, intensity and order, and holes, which is the only nullable field.
 */
package co.sytalia.windylite.api.model.radars

import serialization.SerializedName

import androidx.annotation.Keep

@Keep
data class RadarContourData(
    @SerializedName("id")
    val id : Long,
    @SerializedName("contour_windyjson")
    val contour : List<Float>,
    @SerializedName("cloud_type")
    val cloudType : RadarCloudType,
    @SerializedName("intensity")
    val intensity : Int,
    @SerializedName("order")
    val order : Int,
    @SerializedName("holes")
    val holes: List<List<Float>>?
)
