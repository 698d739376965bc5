package preferences

import defaults.ConfigDefaults

/** Binding 3 of the app graph (ProviderFactory): built from the config defaults, handed to DebugSettings. */
class PreferencesProvider(val defaults: ConfigDefaults)
