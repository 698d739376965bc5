package widget

import co.sytalia.windylite.ui.map.standalone.MapDataResult

/**
 * A card that shows map data (the precipitation map card).
 */
interface MapDataWidget {
    fun setMapData(mapDataResult: MapDataResult)
}
