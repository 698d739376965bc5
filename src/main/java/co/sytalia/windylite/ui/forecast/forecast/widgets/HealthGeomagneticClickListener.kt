/*
 * Click handler for the geomagnetic health item: it logs an analytics event, then asks the
 * informer callback, if one is set, to show the geomagnetic informer.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.view.View
import co.sytalia.windylite.ui.informer.InformerType

internal class HealthGeomagneticClickListener(
    private val widget: HealthMainScreenWidget
) : (View) -> Unit {
    override fun invoke(view: View) {
        widget.analyticsManager.sendEvent(null, "health_geomagnetic_informer_cliecked")
        widget.informerCallback?.showInformer(InformerType.GEOMAGNETIC)
    }
}
