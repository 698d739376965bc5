/*
 * When invoked with no arguments, unfavorites the captured place through the fragment's view
 * model.
 */
package co.sytalia.windylite.ui.forecast

import co.sytalia.windylite.model.Place

internal class FavoriteRemovedAction(
    private val fragment: ForecastFragment,
    private val place: Place
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.unfavoritePlace(place)
    }
}
