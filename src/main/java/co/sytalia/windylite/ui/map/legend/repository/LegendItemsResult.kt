package co.sytalia.windylite.ui.map.legend.repository

import maplegend.ForecastRequest
import maplegend.LegendItem

/**
 * Provides with resulting data for the legend.
 */
data class LegendItemsResult(
    val state: ForecastRequest,
    val items: List<LegendItem>
)
