/*
 * Business categories that user data can carry, each constant mapped through JsonName to an
 * upper-case JSON string, so renaming a constant leaves the JSON value unchanged.
 */
package app.windy.network.data.user

import json.JsonName

import androidx.annotation.Keep

@Keep
enum class BusinessTypeData {
    @JsonName("ALL") All,
    @JsonName("ACCOMMODATION") Accommodation,
    @JsonName("BAR") Bar,
    @JsonName("CLUB") Club,
    @JsonName("MEAL") Meal,
    @JsonName("RENT") Rent,
    @JsonName("SERVICES") Services,
    @JsonName("SHOP") Shop,
    @JsonName("STORAGE") Storage,
    @JsonName("SCHOOL") School,
    @JsonName("TRIP") Trip
}
