/*
 * Gson maps one integer per forecast model from the JSON keys named in each annotation onto these
 * properties.
 */
package app.windy.network.data.forecast

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor, and any key absent from
 * the JSON stays 0.
 */
@Keep
data class ForecastUpdateTime(
  @SerializedName("ecmwf") val ecmwf: Int = 0,
  @SerializedName("ecmwf_rain") val ecmwfRain: Int = 0,
  @SerializedName("ecmwf_ens") val ecmwfEns: Int = 0,
  @SerializedName("gfs27") val gfs27: Int = 0,
  @SerializedName("gwes") val gwes: Int = 0,
  @SerializedName("hrrr") val hrrr: Int = 0,
  @SerializedName("iconglobal") val iconGlobal: Int = 0,
  @SerializedName("myocean") val myocean: Int = 0,
  @SerializedName("nam") val nam: Int = 0,
  @SerializedName("uvi") val uvi: Int = 0,
  @SerializedName("mfwam") val mfwam: Int = 0,
  @SerializedName("iconeuro") val iconeuro: Int = 0,
  @SerializedName("openskiron") val oskiron: Int = 0,
)
