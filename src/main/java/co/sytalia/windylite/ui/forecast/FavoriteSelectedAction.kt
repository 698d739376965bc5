/*
 * When a favorite place is picked, runs a PlaceFavoriteTransaction for its id asynchronously with
 * no callback, then loads that place's forecast without forcing it.
 */
package co.sytalia.windylite.ui.forecast

import co.sytalia.windylite.dao.PlaceFavoriteTransaction
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.util.placeDao

internal class FavoriteSelectedAction(
    private val fragment: ForecastFragment,
    private val place: Place
) : () -> Unit {

    override fun invoke() {
        val placeDao = fragment.viewModel.realm.placeDao()
        placeDao.realm.executeTransactionAsync(PlaceFavoriteTransaction(place.id, 1), null)
        fragment.loadForecast(place.toLatLng(), force = false)
    }
}
