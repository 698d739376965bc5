/*
 * Wraps one of two page experiments as a RandomIntPref, where variant 1 selects the onboarding key
 * with 1 as the second argument and any other variant selects the address key with 0.
 */
package app.abtest

import android.content.SharedPreferences
import app.prefs.RandomIntPref

class AbTestPageVariant(
    prefs: SharedPreferences,
    val variant: Int,
) : RandomIntPref(
    prefs, if (variant == 1) "ab_alternative_onboarding_value_page" else "ab_additional_address",
    if (variant == 1) 1 else 0
) {
    override fun getTitle(): String =
        when (variant) {
            0 -> "Дополнительный адрес на главной"
            else -> "Альтернативная страница ценностей в онбординге"
        }

    /**
     * The default is 2 whichever key the variant selected.
     */
    override fun getDefaultValue(): Int =
        2
}
