/*
 * Base for an integer preference that reads and writes one Int under its key; subclasses supply a
 * title and a default.
 */
package app.prefs

import android.content.SharedPreferences

abstract class IntPref(preferences: SharedPreferences, key: String, defaultValue: Int) :
    PrefValue(preferences, key, defaultValue) {

    override fun readStored(): Int {
        return preferences.getInt(key, (defaultValue as Number).toInt())
    }

    /**
     * Any Number is accepted and truncated; for example, 2.9 stores 2, and a non-number throws.
     */
    open fun setValue(any: Any) {
        preferences.edit().putInt(key, (any as Number).toInt()).apply()
    }

    abstract fun getTitle():String

    abstract fun getDefaultValue():Int

}
