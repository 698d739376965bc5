package androidx.preference

/**
 * Library-internal name used across the tree: Preference.OnPreferenceChangeListener.
 */
interface m_2 : Preference.OnPreferenceChangeListener
