/*
 * Stores the loaded forecasts, keyed by place id, in the favorites adapter and redraws every place
 * row; without a places list, only the map is stored.
 */
package co.sytalia.windylite.ui.forecast

import forecast.FavoriteForecast

internal class ForecastsLoadedListener(
    private val fragment: ForecastFragment
) : Function1<Map<String, FavoriteForecast>, Unit> {

    override fun invoke(forecasts: Map<String, FavoriteForecast>) {
        fragment.favoritesAdapter.apply {
            forecastsByPlaceId = forecasts
            places?.let {
                notifyItemRangeChanged(0, it.size)
            }
        }
    }
}
