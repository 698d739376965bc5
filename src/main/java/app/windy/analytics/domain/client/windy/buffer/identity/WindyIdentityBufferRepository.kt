package app.windy.analytics.domain.client.windy.buffer.identity

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.lang.reflect.Type

private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "windy_identities")

internal class WindyIdentityBufferRepository(
    private val context: Context,
    private val gson: Gson,
) {
    private val type: Type by lazy { MapTypeToken().type }
    private val dataStore = context.dataStore
    // Makes each read-then-edit atomic, but only for callers going through this instance.
    private val mutex = Mutex()

    // Reads without taking the mutex; callers must already hold it.
    internal fun getIdentitiesUnsafe(): Flow<Map<String, String>> =
        dataStore.data.map {
            // A missing key reads as an empty JSON object, so the first read yields an empty map.
            val currentIdentities = it[IDENTITIES_KEY] ?: "{}"
            gson.fromJson<Map<String, String>>(currentIdentities, type)
        }

    internal suspend fun getIdentities(): Map<String, String> =
        mutex.withLock {
            getIdentitiesUnsafe().first()
        }

    internal suspend fun addIdentities(newIdentities: Map<String, String>) {
        mutex.withLock {
            // On a duplicate key the value from newIdentities replaces the stored one.
            val identities = getIdentitiesUnsafe().first() + newIdentities
            dataStore.edit { it[IDENTITIES_KEY] = gson.toJson(identities) }
        }
    }

    internal suspend fun addIdentity(key: String, value: String) {
        mutex.withLock {
            val identities = getIdentitiesUnsafe().first() + (key to value)
            dataStore.edit { it[IDENTITIES_KEY] = gson.toJson(identities) }
        }
    }

    internal suspend fun removeIdentities(keys: Set<String>) {
        mutex.withLock {
            // Keys not present are ignored; the map is written back even if nothing changed.
            val map = getIdentitiesUnsafe().first() - keys
            dataStore.edit { it[IDENTITIES_KEY] = gson.toJson(map) }
        }
    }

    companion object {
        private val IDENTITIES_KEY: Preferences.Key<String> = stringPreferencesKey("identities")
    }
}
