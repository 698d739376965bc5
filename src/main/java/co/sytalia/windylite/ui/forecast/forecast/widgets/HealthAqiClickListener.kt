/*
 * Click handler for the AQI health item: it logs an analytics event, then asks the informer
 * callback, if one is set, to show the AQI informer.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.view.View
import co.sytalia.windylite.ui.informer.InformerType

internal class HealthAqiClickListener(
    private val widget: HealthMainScreenWidget
) : (View) -> Unit {
    override fun invoke(view: View) {
        widget.analyticsManager.sendEvent(null, "health_aqi_informer_cliecked")
        widget.informerCallback?.showInformer(InformerType.AQI)
    }
}
