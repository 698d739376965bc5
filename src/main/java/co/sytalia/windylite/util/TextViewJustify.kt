package co.sytalia.windylite.util

import android.os.Build
import android.text.Layout
import android.widget.TextView

/**
 * Spreads the text's lines to the full width, where the system can (Android 8 and later).
 */
fun TextView.justify() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
    }
}
