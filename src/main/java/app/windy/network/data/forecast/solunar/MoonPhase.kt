/*
 * Named moon phases Gson maps from the moon data's phaseName field.
 */
package app.windy.network.data.forecast.solunar

import androidx.annotation.Keep

@Keep
enum class MoonPhase {
    New, Full, FirstQuarter, LastQuarter, WaningCrescent, WaxingCrescent, WaningGibbous, WaxingGibbous
}
