package settings

import prefs.AppPreferences

/** Settings store of the graph (id 0) over the app's preferences. No code reads it. */
class SettingsRepository(val preferences: AppPreferences)
