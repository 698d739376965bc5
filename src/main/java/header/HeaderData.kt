package header

import co.sytalia.windylite.ui.forecast.health.header.HeaderType

/**
 * One day header of the health card: day name, date and whether the day is past, today or to come.
 */
data class HeaderData(val title: String, val subtitle: String, val type: HeaderType)
