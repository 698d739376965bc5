package colors

import androidx.core.graphics.ColorUtils

/**
 * Colour between two colours: fraction 0 gives start, 1 gives end.
 */
object ColorMixer {
    @JvmStatic
    fun mix(start: Int, fraction: Float, end: Int): Int = ColorUtils.blendARGB(start, end, fraction)
}
