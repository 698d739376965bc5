/*
 * Wraps the list of MoonState values that make up one moon forecast.
 */
package app.moonphase

data class MoonPhaseForecast(
    val forecast: List<MoonState>
)
