/*
 * Declares a preferences DataStore named unsent_traffic_events on Context, with a string
 * preference key named ids.
 */
package app.events

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

class EventStore(context: Context) {

    private val Context.unsentEvents by preferencesDataStore("unsent_traffic_events")

    private val keyEntries = stringPreferencesKey("ids")

}
