/*
 * Typed preference base: getOrDefault calls readStored() only when the key exists, and otherwise
 * returns the constructor default.
 */
package app.prefs

import android.content.SharedPreferences

abstract class PrefValue(val preferences: SharedPreferences, val key: String, val defaultValue: Any) {

    fun getOrDefault(): Any {
        if (preferences.contains(key)) {
            return readStored()
        } else {
            return defaultValue
        }
    }

    abstract fun readStored(): Any
}
