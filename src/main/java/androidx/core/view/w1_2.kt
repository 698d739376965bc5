package androidx.core.view

import android.view.Window

/**
 * Library-internal name used by MainActivity before Android R:
 * WindowCompat.setDecorFitsSystemWindows.
 */
object w1_2 {

    @JvmStatic
    fun a(window: Window, decorFitsSystemWindows: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
    }
}
