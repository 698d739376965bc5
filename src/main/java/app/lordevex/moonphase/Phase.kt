/*
 * Lists eight moon phases, ordered from New through Full to WaningCrescent.
 */
package app.lordevex.moonphase

enum class Phase {
    New,
    WaxingCrescent,
    WaxingQuarter,
    WaxingGibbous,
    Full,
    WaningGibbous,
    WaningQuarter,
    WaningCrescent
}
