/*
 * Moves each entry of the private SharedPreferences file "base_app_prefs" into the Preferences
 * DataStore that runs this migration. DataStore calls shouldMigrate, then migrate on its current
 * data, then cleanUp once the result is written, and all three share the lazily opened old file.
 */
package co.sytalia.windylite.core.session.data.migration

import android.content.Context

import androidx.core.content.edit
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

class MigrationFromPrefs(
    private val context: Context
) : DataMigration<Preferences> {

    private val preferences by lazy {
        context.getSharedPreferences("base_app_prefs", Context.MODE_PRIVATE)
    }

    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        return preferences.all.isNotEmpty()
    }

    override suspend fun migrate(currentData: Preferences): Preferences {
        val map: MutablePreferences = currentData.toMutablePreferences()

        for (mutableEntry in preferences.all) {
            val key = mutableEntry.key
            // The key type follows the value's runtime type: for example "units" -> 3 becomes
            // intPreferencesKey("units") = 3, while a value of any unlisted type is skipped.
            when (val value = mutableEntry.value) {
                is String -> {
                    map[stringPreferencesKey(key)] = value
                }
                is Int -> {
                    map[intPreferencesKey(key)] = value
                }
                is Boolean -> {
                    map[booleanPreferencesKey(key)] = value
                }
                is Float -> {
                    map[floatPreferencesKey(key)] = value
                }
                is Set<*> -> {
                    // SharedPreferences stores only string sets, so this unchecked cast matches
                    // what it can hold.
                    map[stringSetPreferencesKey(key)] = value as Set<String>
                }
                is Long -> {
                    map[longPreferencesKey(key)] = value
                }
            }
        }
        return map
    }

    override suspend fun cleanUp() {
        // Emptying the old file makes shouldMigrate return false afterwards, so the copy runs
        // once.
        preferences.edit { clear() }
    }
}
