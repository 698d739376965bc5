/*
 * Holds an icon, a label resource and a data text; getLabel returns the label lowercased in the
 * default locale, and subclasses may override it.
 */
package app.weather.stats

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.util.Locale

open class LabelWithIcon(
    @DrawableRes val iconResId: Int,
    @StringRes val labelResId: Int,
    val data: String
) {
    open fun getLabel(context: Context): String {
        return context.getString(labelResId).lowercase(Locale.getDefault())
    }
}
