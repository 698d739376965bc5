/*
 * Maps short JSON codes such as STNRY and OCFNT to readable front kinds.
 */
package app.windy.network.data.fronts

import androidx.annotation.Keep
import json.JsonName

@Keep
enum class FrontType {
    @JsonName("STNRY")
    Stationary,
    @JsonName("WARM")
    Warm,
    @JsonName("COLD")
    Cold,
    @JsonName("TROF")
    Trough,
    @JsonName("OCFNT")
    Occluded,
}
