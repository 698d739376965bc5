/*
 * Maps the entity strings spot, meteostation and poi to location kinds.
 */
package app.windy.network.data.location

import androidx.annotation.Keep
import json.JsonName

@Keep
enum class LocationType {
    @JsonName("spot") Spot,
    @JsonName("meteostation") WeatherStation,
    @JsonName("poi") PointOfInterest,
}
