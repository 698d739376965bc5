package co.sytalia.windylite.util

import a1.c_2
import android.view.View

class DrawerOpenedListener : c_2 {
    var onOpened: ((View) -> Unit)? = null

    override fun a() {
    }

    override fun b(drawerView: View) {
    }

    override fun c(drawerView: View) {
    }

    /**
     * Only this callback forwards to onOpened; the other three do nothing.
     */
    override fun d(drawerView: View) {
        onOpened?.invoke(drawerView)
    }
}
