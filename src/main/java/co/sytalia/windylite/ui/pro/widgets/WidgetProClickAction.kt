/*
 * Opens BuyProActivity for the WidgetOnMain feature on click, but only when its context resolves
 * to an Activity.
 */
package co.sytalia.windylite.ui.pro.widgets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import co.sytalia.windylite.ui.pro.BuyProActivity

class WidgetProClickAction(
    private val context: Context
) : (View) -> Unit {
    override fun invoke(view: View) {

        // Unwrap ContextWrappers until the hosting Activity is found
        var current: Context? = context
        var activity: Activity? = null
        // The loop peels wrappers such as a ContextThemeWrapper around an Activity. If the chain
        // ends without an Activity, activity stays null and the click does nothing.
        while (current != null) {
            if (current is Activity) {
                activity = current
                break
            }
            if (current !is ContextWrapper) {
                break
            }
            current = current.baseContext
        }

        activity?.let {
            it.startActivity(
                BuyProActivity.createIntent(
                    context,
                    listOf("WidgetOnMain")
                )
            )

        }
    }
}
