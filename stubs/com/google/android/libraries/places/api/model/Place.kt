// Stand-in for the Google Places SDK's com.google.android.libraries.places.api.model.Place: a place fetched from the
// city table, holding the fields the fetch asked for.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place internal constructor(val id: String, val latLng: LatLng?) {

    enum class Field {
        LAT_LNG
    }
}
