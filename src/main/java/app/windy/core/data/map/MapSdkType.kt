package app.windy.core.data.map

import androidx.annotation.Keep

/**
 * Supported types of Map SDK
 */
@Keep
enum class MapSdkType {
    /**
     * Indicates the Google Maps SDK must be selected
     */
    Google,

    /**
     * Indicates the Mapbox SDK must be selected
     */
    Mapbox
}
