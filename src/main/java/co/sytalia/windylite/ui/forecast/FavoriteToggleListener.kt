/*
 * Handles a favorite toggle through the fragment's view model. True adds the current place and
 * sends add_favorite; false unfavorites it and sends remove_favorite.
 */
package co.sytalia.windylite.ui.forecast

internal class FavoriteToggleListener(private val fragment: ForecastFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        with(fragment.viewModel){
            // When place holds null the toggle is dropped: no change and no analytics event.
            place.value?.let {
                val actualPlace = it.place
                if (value) {
                    addFavorite(actualPlace)
                } else {
                    unfavoritePlace(actualPlace)
                }

                if (value) {
                    analyticsManager.sendEvent(null, "add_favorite")
                } else {
                    analyticsManager.sendEvent(null, "remove_favorite")
                }
            }
        }

    }
}
