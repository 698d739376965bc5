package app.windy.network.data.forecast

import af.b_2
import androidx.annotation.Keep

/**
 * Every field is nullable, so a level may lack any of these values.
 */
@Keep
data class IconGlobalLevel(
  @b_2("HEIGHT") val height: Float?,
  @b_2("PRES") val pres: Float?,
  @b_2("UGRD") val ugrd: Float?,
  @b_2("VGRD") val vgrd: Float?,
  @b_2("TMP") val tmp: Float?,
  @b_2("CLC") val clc: Float?,
)
