package androidx.core.view

import android.view.Window

/**
 * Library-internal name used by MainActivity on Android R and later:
 * WindowCompat.setDecorFitsSystemWindows.
 */
object x1_2 {

    @JvmStatic
    fun a(window: Window, decorFitsSystemWindows: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
    }
}
