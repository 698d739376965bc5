/*
 * Lists the two place choices, each tied to a string resource that getRepresentation turns into
 * display text for a given context.
 */
package co.sytalia.windylite.widgets.place

import android.content.Context

import androidx.annotation.StringRes

import com.cynovik.weather.R

enum class PlaceType (@StringRes private val representation: Int) {
    Current(R.string.my_location),
    Select(R.string.pic_new_location);


    fun getRepresentation(context: Context): String = context.getString(representation)
}
