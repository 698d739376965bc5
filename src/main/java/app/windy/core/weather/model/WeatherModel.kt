/*
 * Lists model and statistic identifiers as constants, and @Keep stops code shrinking from removing
 * or renaming them.
 */
package app.windy.core.weather.model

import androidx.annotation.Keep

@Keep
enum class WeatherModel
{
    GFS, GFSPLUS, NAM, OS, OWRF, WRF8, ICON, ICON_EU, ICON_D2, RTOFS,
    ECMWF, ECMWF_ENS, AROME, MYOCEAN, HRRR, HRDPS, UKV2, LEW,
    MIN, MAX, CONTROL, STATS, MFWAM
}
