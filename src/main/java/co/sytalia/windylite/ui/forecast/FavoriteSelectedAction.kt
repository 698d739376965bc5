package co.sytalia.windylite.ui.forecast

import co.sytalia.windylite.dao.PlaceFavoriteTransaction
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.util.ViewUtils

internal class FavoriteSelectedAction(
    private val fragment: ForecastFragment,
    private val place: Place
) : () -> Unit {

    /**
     * Runs PlaceFavoriteTransaction for place.id with 1, then loads that place's forecast with
     * manualRequest false.
     */
    override fun invoke() {
        val placeDao = ViewUtils.placeDao(fragment.viewModel.realm)
        placeDao.realm.r(PlaceFavoriteTransaction(place.id, 1), null)
        fragment.loadForecast(place.toLatLng(), manualRequest = false)
    }
}
