/*
 * Builds the drawer's onOpened callback, which resets the places list adapter's selection and
 * buttons, refreshes favorites, detaches its own listener and finally runs the given block.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View
import co.sytalia.windylite.ui.forecast.adapters.ButtonsState
import co.sytalia.windylite.util.DrawerOpenedListener

internal class CloseDrawerAction(
    private val fragment: ForecastFragment,
    private val drawerListener: DrawerOpenedListener,
    private val block: () -> Unit
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.listAdapter?.apply {
            buttonsState = ButtonsState.GONE
            selectedViewHolder = null
            touchEnded = false
        }
        fragment.favoritesAdapter.refresh()

        // Unregisters this listener from the drawer before the block runs, so it stops getting
        // drawer events.
        fragment.binding!!.navigationDrawer.removeDrawerListener(drawerListener)

        block()
    }
}
