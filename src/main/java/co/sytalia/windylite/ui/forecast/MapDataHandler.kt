/*
 * Hands a fetched StandaloneMapData payload to each widget listener that implements MapDataWidget.
 */
package co.sytalia.windylite.ui.forecast

import co.sytalia.windylite.ui.map.standalone.StandaloneMapData
import forecastdata.FetchDataResultHolder
import widget.MapDataWidget

internal class MapDataHandler(
    private val fragment: ForecastFragment
) : Function1<FetchDataResultHolder, Unit> {

    override fun invoke(holder: FetchDataResultHolder) {
        val mapData = holder.payload as StandaloneMapData?
        if (mapData == null) {
            return
        }
        // Only widgets that implement MapDataWidget get the data; the rest are skipped.
        for (widget in fragment.widgetManager.listeners) {
            (widget as? MapDataWidget)?.setMapData(mapData)
        }
    }
}
