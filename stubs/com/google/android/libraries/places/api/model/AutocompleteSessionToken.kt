// Stand-in for the Google Places SDK's com.google.android.libraries.places.api.model.AutocompleteSessionToken:
// groups a user's autocomplete requests and the fetch that ends them (the city table bills nobody).
package com.google.android.libraries.places.api.model

import java.util.UUID

class AutocompleteSessionToken private constructor(private val token: String) {

    override fun toString(): String = token

    companion object {
        @JvmStatic
        fun newInstance(): AutocompleteSessionToken = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
