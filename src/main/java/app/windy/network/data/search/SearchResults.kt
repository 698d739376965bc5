/*
 * Holds one page of location results: the entities from "data" and the page number from "page".
 */
package app.windy.network.data.search

import serialization.FieldName

import androidx.annotation.Keep

import app.windy.network.data.location.LocationResponse

@Keep
data class SearchResults(
    @field:FieldName("data")
    val entities: List<LocationResponse>,

    @field:FieldName("page")
    val page: Int
)
