/*
 * Wind label that fills the direction into the wind_with_direction format string, without the
 * lowercasing the base class applies.
 */
package app.weather.stats

import android.content.Context
import com.cynovik.weather.R

class WindDirectionLabel(
    data: String,
    val windDirection: String
) : LabelWithIcon(R.drawable.ic_arrow_up_circle, R.string.wind_with_direction, data) {
    override fun getLabel(context: Context): String {
        return context.getString(labelResId, windDirection)
    }
}
