package app.settings.ui

import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the settings screens: a preference list (PreferenceFragmentCompat).
 */
abstract class BaseSettingsFragment : PreferenceFragmentCompat()
