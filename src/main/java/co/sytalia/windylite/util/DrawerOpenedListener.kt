/*
 * Adapts DrawerLayout events to one optional callback, which onDrawerClosed invokes with the
 * drawer view; the other three events do nothing.
 */
package co.sytalia.windylite.util

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class DrawerOpenedListener : DrawerLayout.DrawerListener {
    var onOpened: ((View) -> Unit)? = null

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerClosed(drawerView: View) {
        onOpened?.invoke(drawerView)
    }
}
