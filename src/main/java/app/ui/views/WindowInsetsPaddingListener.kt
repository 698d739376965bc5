/*
 * Sets a view's top padding to the window's stable top inset and keeps its other paddings. The
 * same insets object is returned.
 */
package app.ui.views

import android.view.View
import android.view.WindowInsets

class WindowInsetsPaddingListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Uses the relative padding setter so start and end padding keep their layout-direction
        // meaning.
        v.setPaddingRelative(v.paddingStart, insets.stableInsetTop, v.paddingEnd, v.paddingBottom)
        return insets
    }
}
