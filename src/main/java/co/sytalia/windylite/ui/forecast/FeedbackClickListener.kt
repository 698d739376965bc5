/*
 * Logs click_feedback, then hands a FeedbackEmailAction for this fragment to closeDrawer.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View

internal class FeedbackClickListener(private val fragment: ForecastFragment) : (View) -> Unit {
    override fun invoke(unused: View) {
        with(fragment){
            analyticsManager.sendEvent(null, "click_feedback")

            closeDrawer(FeedbackEmailAction(this))
        }
    }
}
