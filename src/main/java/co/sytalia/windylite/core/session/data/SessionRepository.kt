package co.sytalia.windylite.core.session.data

import android.content.Context
import android.text.format.DateUtils
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.windy.core.session.Session
import co.sytalia.windylite.core.session.data.migration.MigrationFromPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import time.Clock

// One store for the process: DataStore allows only one active instance per file. The migration
// runs before the first read.
private val Context.dataStore by preferencesDataStore(
    name = "cynovik_session",
    produceMigrations = { ctx ->
        listOf(MigrationFromPrefs(ctx))
    }
)

class SessionRepository(
    private val context: Context
) {

    /**
     * isNewUser is always false here. Before the first launch is counted, installDate is the
     * current time, read again on every emission.
     */
    fun getSession(): Flow<Session> = context.dataStore.data.map { preferences ->
        Session(
            launchCount = (preferences[PreferenceKeys.launchCountKey] ?: 0L).toInt(),
            isOnboardingCompleted = preferences[PreferenceKeys.onboardingCompletedKey] ?: false,
            isNewUser = false,
            installDate = preferences[PreferenceKeys.installDateKey] ?: Clock.now()
        )
    }

    suspend fun updateLaunchCount() {
        context.dataStore.edit { preferences ->
            val launchCount = (preferences[PreferenceKeys.launchCountKey] ?: 0L).toInt()
            preferences[PreferenceKeys.launchCountKey] = launchCount + 1L

            // The install date is written only once and never overwritten.
            if (preferences[PreferenceKeys.installDateKey] == null) {
                val now = Clock.now()
                // Users who launched before the install date was stored are backdated by one day
                preferences[PreferenceKeys.installDateKey] = when (launchCount) {
                    0 -> now
                    else -> now - DateUtils.DAY_IN_MILLIS / 1000
                }
            }
        }
    }

    suspend fun setOnboardingCompleted(isOnboardingCompleted: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.onboardingCompletedKey] = isOnboardingCompleted
        }
    }
}
