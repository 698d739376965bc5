/*
 * Pairs a color int with a string resource; the public constructor parses a color string such as
 * "#FF0000" into that int.
 */
package app.risk

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

data class UVRisk private constructor(@ColorInt val color: Int, @StringRes val description: Int) {
    constructor(color: String, @StringRes description: Int) : this(Color.parseColor(color), description)
}
