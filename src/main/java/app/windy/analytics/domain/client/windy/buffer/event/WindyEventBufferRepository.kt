package app.windy.analytics.domain.client.windy.buffer.event

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.windy.network.data.analytics.WindyBulkEvent
import com.google.gson.Gson
import debug.DebugSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.eventBufferStore by preferencesDataStore(name = "windy_event_buffer")

/**
 * Keeps the buffered analytics events as one JSON list (key `events`), so events not yet sent
 * outlive the process.
 */
class WindyEventBufferRepository(
    private val context: Context,
    private val gson: Gson,
    private val debug: DebugSettings
) {

    fun observeEvents(): Flow<WindyBulkEvent> = context.eventBufferStore.data.map { preferences ->
        read(preferences[EVENTS_KEY])
    }

    suspend fun getAllEvents(): WindyBulkEvent = observeEvents().first()

    suspend fun saveEvents(events: WindyBulkEvent) {
        context.eventBufferStore.edit { preferences ->
            preferences[EVENTS_KEY] = gson.toJson(events)
        }
    }

    // A stored list that can't be read is logged and counts as empty.
    private fun read(json: String?): WindyBulkEvent {
        if (json == null) return WindyBulkEvent(emptyList())
        return try {
            gson.fromJson(json, WindyBulkEvent::class.java) ?: WindyBulkEvent(emptyList())
        } catch (e: Exception) {
            debug.logException(e)
            WindyBulkEvent(emptyList())
        }
    }

    companion object {
        private val EVENTS_KEY = stringPreferencesKey("events")
    }
}
