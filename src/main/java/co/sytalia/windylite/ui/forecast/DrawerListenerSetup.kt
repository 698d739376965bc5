/*
 * Installs a CloseDrawerAction as the given listener's onOpened callback, passing that same
 * listener so the action can unregister it when it fires.
 */
package co.sytalia.windylite.ui.forecast

import co.sytalia.windylite.util.DrawerOpenedListener

internal class DrawerListenerSetup(
    private val fragment: ForecastFragment,
    private val block: () -> Unit
) : Function1<DrawerOpenedListener, Unit> {

    override fun invoke(drawerListener: DrawerOpenedListener) {
        drawerListener.onOpened = CloseDrawerAction(fragment, drawerListener, block)
    }
}
