/*
 * Names the light and dark widget styles, each turned through its string resource into a label for
 * a given context.
 */
package co.sytalia.windylite.widgets.revised.data.enums

import android.content.Context

import androidx.annotation.StringRes

import com.cynovik.weather.R

enum class WidgetStyle(@StringRes private val representation: Int) {
    Light(R.string.theme_light),
    Dark(R.string.theme_dark);

    fun getRepresentation(context: Context): CharSequence = context.getString(representation)
}
