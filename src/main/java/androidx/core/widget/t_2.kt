package androidx.core.widget

import android.widget.TextView

/**
 * Library-internal name used by the project: h = TextViewCompat.setAutoSizeTextTypeWithDefaults.
 */
object t_2 {
    @JvmStatic
    fun h(textView: TextView, autoSizeTextType: Int) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, autoSizeTextType)
    }
}
