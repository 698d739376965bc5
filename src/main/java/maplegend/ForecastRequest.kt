package maplegend

import cynovik.map.data.LayerType

/** What the legend shows: a forecast layer's scale or the radar's rain levels. */
sealed class ForecastRequest

data class LayerForecastRequest(val layerType: LayerType) : ForecastRequest()

object RainForecastRequest : ForecastRequest()
