/*
 * Handles the two map buttons. Index 0 logs an event and toggles the layer options, and any other
 * index toggles the map cover options.
 */
package co.sytalia.windylite.ui.map.standalone

import android.view.View

class MapClickListener(
    private val fragment: CynovikMapFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.analyticsManager.sendEvent(null, "click_map_layers")
                // binding!! throws if the fragment's view binding is already gone.
                fragment.binding!!.layerTypeOptions.toggleAnimation()
            }
            else -> {
                fragment.analyticsManager.sendEvent(null, "map_settings_click")
                fragment.binding!!.mapCoverOptions.toggleAnimation()
            }
        }
    }
}
