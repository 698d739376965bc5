/*
 * Splits an ARGB color int into its alpha channel and the same color made fully opaque, since
 * `Color.rgb` always sets alpha to 255.
 */
package co.sytalia.windylite.ui.map.radar.colors

import android.graphics.Color

import androidx.annotation.Keep

@Keep
data class RadarColor(val color: Int) {
    val alpha = Color.alpha(color)
    val rgb = Color.rgb(Color.red(color), Color.green(color), Color.blue(color))
}
