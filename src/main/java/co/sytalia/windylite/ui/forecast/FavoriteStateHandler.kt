/*
 * Mirrors the requested place into the toolbar's favorite icon: Favorite when the place is marked
 * favorite, otherwise NotFavorite. The fragment's binding must be set, or the !! throws.
 */
package co.sytalia.windylite.ui.forecast

import co.sytalia.windylite.ui.forecast.mvvm.PlaceForecastRequest
import co.sytalia.windylite.ui.forecast.toolbar.FavoriteState

internal class FavoriteStateHandler(
    private val fragment: ForecastFragment
) : Function1<PlaceForecastRequest, Unit> {

    override fun invoke(request: PlaceForecastRequest) {
        val place = request.place
        val favState = if (place.isFavorite) FavoriteState.Favorite else FavoriteState.NotFavorite
        fragment.binding!!.forecastScreenToolbar.favoriteState = favState
    }
}
