// Part of the stand-in for the Google Places SDK (places): the PlacesClient that Places.createClient hands out. It
// answers from the city table (PlaceTable.kt): autocomplete gives the cities whose name, or else country, holds the
// typed query (case-insensitive; names that start with it first, then by name; at most 5, as Places gives);
// fetchPlace gives the city with that id, with the fields asked for, or fails with NOT_FOUND.
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import java.util.Locale

internal class TablePlacesClient(private val locale: Locale) : PlacesClient {

    override fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest
    ): Task<FindAutocompletePredictionsResponse> {
        val query = request.query?.trim().orEmpty()
        val filter = request.typeFilter
        if (query.isEmpty() || (filter != null && filter != TypeFilter.CITIES)) {
            return Tasks.forResult(FindAutocompletePredictionsResponse(emptyList()))
        }
        val q = query.lowercase(locale)
        val byName = PlaceTable.cities.filter { it.name.lowercase(locale).contains(q) }
            .sortedWith(compareBy({ !it.name.lowercase(locale).startsWith(q) }, { it.name }))
        val byCountry = PlaceTable.cities.filter { it !in byName && it.country.lowercase(locale).contains(q) }
            .sortedBy { it.name }
        val predictions = (byName + byCountry).take(MAX_PREDICTIONS).map {
            AutocompletePrediction(it.id, it.name, it.country, query)
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse(predictions))
    }

    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val city = PlaceTable.cities.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(
                ApiException(Status(NOT_FOUND, "NOT_FOUND: no place with id ${request.placeId}", null))
            )
        val latLng = if (Place.Field.LAT_LNG in request.placeFields) LatLng(city.latitude, city.longitude) else null
        return Tasks.forResult(FetchPlaceResponse(Place(city.id, latLng)))
    }

    private companion object {
        const val MAX_PREDICTIONS = 5

        /** Places' status code for an unknown place id (PlacesStatusCodes.NOT_FOUND). */
        const val NOT_FOUND = 9012
    }
}
