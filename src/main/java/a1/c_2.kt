package a1

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The scrambled name of DrawerLayout's listener: d is told when the drawer has closed, b when it
 * has opened, a when its state changes; c is left for the slide.
 */
interface c_2 : DrawerLayout.DrawerListener {
    fun a()

    fun b(drawerView: View)

    fun c(drawerView: View)

    fun d(drawerView: View)

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        c(drawerView)
    }

    override fun onDrawerOpened(drawerView: View) {
        b(drawerView)
    }

    override fun onDrawerClosed(drawerView: View) {
        d(drawerView)
    }

    override fun onDrawerStateChanged(newState: Int) {
        a()
    }
}
