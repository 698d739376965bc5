/*
 * Enumerates three location selections, with All beside WeatherStations and Spots.
 */
package app.windy.core.data.location

import androidx.annotation.Keep

@Keep
enum class WindyLocationType {
    WeatherStations,
    Spots,
    All
}
