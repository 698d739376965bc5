package prefs

import android.content.Context
import debug.DebugSettings

/** The app's preferences as the graph holds them (id 1); SettingsRepository (id 0) keeps them. */
class AppPreferences(val context: Context, val debug: DebugSettings)
