/*
 * Reloads the forecast for the fragment's lastLatLng with the flag set to true, and does nothing
 * while lastLatLng is null.
 */
package co.sytalia.windylite.ui.forecast

internal class ForecastReloadAction(private val fragment: ForecastFragment) : () -> Unit {
    override fun invoke() {
        with(fragment){
            lastLatLng?.let { latLng ->
                loadForecast(latLng, true)
            }
        }
    }
}
