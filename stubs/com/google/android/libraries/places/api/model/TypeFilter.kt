// Stand-in for the Google Places SDK's com.google.android.libraries.places.api.model.TypeFilter: the kind of place
// an autocomplete asks for. The city table holds cities only.
package com.google.android.libraries.places.api.model

enum class TypeFilter {
    CITIES
}
