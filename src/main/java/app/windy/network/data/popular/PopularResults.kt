/*
 * Holds the list of locations read from the serialized "data" key of a response.
 */
package app.windy.network.data.popular

import serialization.FieldName

import androidx.annotation.Keep

import app.windy.network.data.location.LocationResponse

@Keep
data class PopularResults(
    @field:FieldName("data")
    val entities: List<LocationResponse>
)
