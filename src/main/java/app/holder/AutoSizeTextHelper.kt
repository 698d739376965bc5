package app.holder

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Text that fits its box: sizes from min to max in steps, in the given unit.
 */
object AutoSizeTextHelper {
    @JvmStatic
    fun setAutoSizeUniform(textView: TextView, min: Int, max: Int, step: Int, unit: Int) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, min, max, step, unit)
    }

    @JvmStatic
    fun setUniformConfiguration(textView: TextView, min: Int, max: Int, step: Int, unit: Int) {
        setAutoSizeUniform(textView, min, max, step, unit)
    }
}
