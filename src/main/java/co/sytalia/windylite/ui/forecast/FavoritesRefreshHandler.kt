/*
 * On each signal, ignoring its Void payload, refreshes the favorites adapter.
 */
package co.sytalia.windylite.ui.forecast

internal class FavoritesRefreshHandler(
    private val fragment: ForecastFragment
) : Function1<Void?, Unit> {

    override fun invoke(it: Void?) {
        fragment.favoritesAdapter.refresh()
    }
}
