/*
 * Opens the precipitation map when clicked. Only when the widget's placeInfo is non-null does it
 * log an event and start the map activity for a result with request code 1519.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.app.Activity
import android.view.View
import app.forecast.ForecastUtils

internal class PrecipitationMapOpenListener2(
    private val widget: PrecipitationMapMainScreenWidget,
    private val activity: Activity
) : (View) -> Unit {
    override fun invoke(view: View) {
        widget.placeInfo?.also {
            widget.analyticsManager.sendEvent(null, "map_opened_from_main")
           (activity).startActivityForResult(
               ForecastUtils.createCynovikMapIntent(activity, it),
               1519
           )
        }
    }
}
