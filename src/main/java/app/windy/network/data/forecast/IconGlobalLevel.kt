/*
 * Gson fills one entry of six float values from uppercase JSON keys; each is nullable, so an
 * absent key yields null.
 */
package app.windy.network.data.forecast

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class IconGlobalLevel(
  @SerializedName("HEIGHT") val height: Float?,
  @SerializedName("PRES") val pres: Float?,
  @SerializedName("UGRD") val ugrd: Float?,
  @SerializedName("VGRD") val vgrd: Float?,
  @SerializedName("TMP") val tmp: Float?,
  @SerializedName("CLC") val clc: Float?,
)
