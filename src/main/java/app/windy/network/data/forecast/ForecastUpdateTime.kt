package app.windy.network.data.forecast

import af.b_2
import androidx.annotation.Keep

/**
 * Every field is non-null and defaults to 0, so an instance built without a given model holds 0
 * for it.
 */
@Keep
data class ForecastUpdateTime(
  @b_2("ecmwf") val ecmwf: Int = 0,
  @b_2("ecmwf_rain") val ecmwfRain: Int = 0,
  @b_2("ecmwf_ens") val ecmwfEns: Int = 0,
  @b_2("gfs27") val gfs27: Int = 0,
  @b_2("gwes") val gwes: Int = 0,
  @b_2("hrrr") val hrrr: Int = 0,
  @b_2("iconglobal") val iconGlobal: Int = 0,
  @b_2("myocean") val myocean: Int = 0,
  @b_2("nam") val nam: Int = 0,
  @b_2("uvi") val uvi: Int = 0,
  @b_2("mfwam") val mfwam: Int = 0,
  @b_2("iconeuro") val iconeuro: Int = 0,
  @b_2("openskiron") val oskiron: Int = 0,
)
