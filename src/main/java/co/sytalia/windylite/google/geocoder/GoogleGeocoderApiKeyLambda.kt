/*
 * Supplies the map API key as a function, reading the string resource on each call.
 */
package co.sytalia.windylite.google.geocoder

import android.content.Context
import com.cynovik.weather.R

internal class GoogleGeocoderApiKeyLambda(private val context: Context
) : () -> String {

    override fun invoke(): String {
        return context.getString(R.string.map_api_key)
    }
}
