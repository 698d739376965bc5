// Stand-in for the Google Places SDK's com.google.android.libraries.places.api.Places (places): Places needs
// Google's servers, which aren't here, so its client searches the small city table of net/PlaceTable.kt.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.TablePlacesClient
import java.util.Locale

object Places {

    @Volatile
    private var locale: Locale? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String, locale: Locale?) {
        require(apiKey.isNotEmpty()) { "Places must be initialized with a non-empty API key" }
        this.locale = locale ?: Locale.getDefault()
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        val locale = locale ?: throw IllegalStateException("Places must be initialized first.")
        return TablePlacesClient(locale)
    }
}
