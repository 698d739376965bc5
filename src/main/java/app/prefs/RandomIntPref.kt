/*
 * Integer preference that assigns itself a random 0 or 1 when first constructed and then keeps it,
 * since setValue is a no-op.
 */
package app.prefs

import android.content.SharedPreferences
import java.util.Random

abstract class RandomIntPref(preferences: SharedPreferences, key: String, defaultValue: Int)
    : IntPref(preferences, key, defaultValue) {

        init {
            if(!preferences.contains(key)){
                // nextInt(2) yields 0 or 1, and writing it here means getOrDefault then finds the
                // key instead of returning the default.
                preferences.edit().putInt(key,Random().nextInt(2)).apply()
            }
        }
    final override fun readStored(): Int {
        return preferences.getInt(key, (defaultValue as Number).toInt())
    }

    // The randomly assigned value is never overwritten.
    final override fun setValue(any: Any) {

    }

}
