// Stand-in for the Google Places SDK's com.google.android.libraries.places.api.net.PlacesClient: autocomplete and
// place details, answered from the city table (PlaceTable.kt) by TablePlacesClient.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task

interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>
}
