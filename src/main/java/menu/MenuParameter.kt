package menu

/** The legend request for a forecast layer. */
typealias MenuParameter = maplegend.LayerForecastRequest

/** The legend request for the radar. */
typealias RadarMenuParameter = maplegend.RainForecastRequest
