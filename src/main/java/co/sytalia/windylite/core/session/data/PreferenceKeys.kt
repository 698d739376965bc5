/*
 * Typed DataStore keys for the session store; changing a key name would stop reads of values
 * already saved under the old one.
 */
package co.sytalia.windylite.core.session.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

internal object PreferenceKeys {
    val launchCountKey = longPreferencesKey("launch_count")
    val installDateKey = longPreferencesKey("install_date")
    val onboardingCompletedKey = booleanPreferencesKey("is_onboarding_completed")
    val isNewUserKey = booleanPreferencesKey("is_new_user")
}
