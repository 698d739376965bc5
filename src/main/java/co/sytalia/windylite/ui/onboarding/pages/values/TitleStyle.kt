package co.sytalia.windylite.ui.onboarding.pages.values

import android.graphics.Typeface
import android.widget.TextView

/**
 * The onboarding pages' title style: bold.
 */
fun TextView.applyTitleStyle() {
    setTypeface(typeface, Typeface.BOLD)
}
