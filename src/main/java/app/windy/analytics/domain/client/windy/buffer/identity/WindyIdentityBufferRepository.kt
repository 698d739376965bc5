/*
 * Stores a map of string identities as one JSON string under a single key in a Preferences
 * DataStore. Each change reads the current map, merges in or removes keys, and writes the whole
 * JSON back. All of these steps run under one Mutex, so concurrent updates on this instance don't
 * overwrite each other. getIdentitiesUnsafe falls back to an empty map when nothing is stored or
 * the stored JSON fails to parse.
 */
package app.windy.analytics.domain.client.windy.buffer.identity

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import debug.DebugSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The top-level delegate yields one DataStore for this file name, and each repository instance
 * reuses it.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "windy_identity_buffer")

class WindyIdentityBufferRepository(
    private val context: Context,
    private val gson: Gson,
    private val debug: DebugSettings
) {
    private val dataStore = context.dataStore
    private val mutex = Mutex()

    private val type by lazy {
        object : TypeToken<Map<String, String>?>() {}.type
    }

    // Reads the stored identities without taking the mutex; callers must hold it.
    private suspend fun getIdentitiesUnsafe(): Map<String, String> {
        // first() takes only the current snapshot of the preferences and then stops collecting.
        return context.dataStore.data.map { preferences ->
            val userIdentitiesJson: String? = preferences[IDENTITIES_KEY]

            // A null or empty value gives an empty map. Malformed JSON is logged and also gives an
            // empty map, so the next write replaces the unreadable entry.
            if (!userIdentitiesJson.isNullOrEmpty()) {
                try {
                    (gson.fromJson(userIdentitiesJson, Map::class.java) as Map<String, String>?)!!
                } catch (exception: Exception) {
                    debug.logError(exception)
                    emptyMap()
                }
            } else {
                emptyMap()
            }
        }.first()
    }

    // Reads without taking the mutex; callers must already hold it.
    internal fun getIdentitiesFlowUnsafe(): Flow<Map<String, String>> =
        dataStore.data.map {
            // A missing key is read as "{}", which parses to an empty map.
            val currentIdentities = it[IDENTITIES_KEY] ?: "{}"
            gson.fromJson(currentIdentities, Map::class.java) as Map<String, String>
        }

    suspend fun getIdentities(): Map<String, String> {
        return mutex.withLock {
            getIdentitiesUnsafe()
        }
    }

    suspend fun addIdentities(identities: Map<String, String>) {
        mutex.withLock {
            val latestIdentities = getIdentitiesUnsafe().toMutableMap()

            // Incoming values replace stored ones that have the same key. For example, stored
            // {a:1} plus {a:2, b:3} saves {a:2, b:3}.
            identities.forEach { identity ->
                latestIdentities[identity.key] = identity.value
            }

            context.dataStore.edit { preferences ->
                preferences[IDENTITIES_KEY] = gson.toJson(latestIdentities)
            }
        }
    }

    suspend fun addIdentity(key: String, value: String) {
        mutex.withLock {
            val latestIdentities = getIdentitiesUnsafe()

            latestIdentities.toMutableMap()
                .also { currentIdentities -> currentIdentities[key] = value }
                .also { newIdentities ->
                    context.dataStore.edit { preferences ->
                        preferences[IDENTITIES_KEY] = gson.toJson(newIdentities)
                    }
                }
        }
    }

    suspend fun removeIdentities(keys: Set<String>) {
        mutex.withLock {
            val latestIdentities = getIdentitiesUnsafe().toMutableMap()

            // Keys that are not stored are ignored, so removing them leaves the map unchanged.
            keys.forEach { key -> latestIdentities.remove(key) }

            context.dataStore.edit { preferences ->
                preferences[IDENTITIES_KEY] = gson.toJson(latestIdentities)
            }
        }
    }

    companion object {
        private val IDENTITIES_KEY: Preferences.Key<String> = stringPreferencesKey("identities")
    }
}
