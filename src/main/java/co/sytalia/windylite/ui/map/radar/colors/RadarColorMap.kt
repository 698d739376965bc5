/*
 * Maps radar intensity thresholds to display colors, reading the thresholds from shared
 * preferences once, at construction. Stored values win over the defaults of 40, 48 and 60, and the
 * colors come from app resources.
 */
package co.sytalia.windylite.ui.map.radar.colors

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat
import com.cynovik.weather.R

import preferences.ItemLimit

class RadarColorMap(context: Context, storage: ItemLimit) {

    /**
     * If two preferences hold the same intensity, `mapOf` keeps only the later pair, so the map
     * can end up with fewer than four entries.
     */
    val colors = mapOf(
            storage.transparentIntensity() to RadarColor(Color.TRANSPARENT),
            storage.preferences.getInt("intensity_light", 40) to RadarColor(ContextCompat.getColor(context, R.color.radarColorLight)),
            storage.preferences.getInt("intensity_moderate", 48) to RadarColor(ContextCompat.getColor(context, R.color.radarColorModerate)),
            storage.preferences.getInt("intensity_heavy", 60) to RadarColor(ContextCompat.getColor(context, R.color.radarColorHeavy))
    )

}
