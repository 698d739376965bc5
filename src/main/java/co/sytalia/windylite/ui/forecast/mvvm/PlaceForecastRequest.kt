/*
 * A resolved place with its force flag; as a data class, equal pairs compare equal.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import co.sytalia.windylite.model.Place

data class PlaceForecastRequest(val place: Place, val force: Boolean)
