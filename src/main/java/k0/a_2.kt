package k0

import androidx.core.graphics.ColorUtils

/** The colour helpers the code calls by this name: AndroidX ColorUtils. */
object a_2 {
    /** Blends color1 towards color2 by ratio (0 gives color1). */
    @JvmStatic
    fun b(color1: Int, ratio: Float, color2: Int): Int = ColorUtils.blendARGB(color1, color2, ratio)

    /** The colour with its alpha replaced. */
    @JvmStatic
    fun d(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
