/*
 * Supplies the localized unknown-place label as a function, reading the string resource again on
 * every call.
 */
package co.sytalia.windylite.google.geocoder

import android.content.Context
import com.cynovik.weather.R

internal class GoogleGeocoderUnknownPlaceLambda(private val context: Context) : () -> String {

    override fun invoke(): String {
        return context.getString(R.string.unknown_place)
    }
}
