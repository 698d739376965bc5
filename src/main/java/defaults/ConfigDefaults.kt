package defaults

/** Binding 4 of the app graph (ProviderFactory): the config defaults that PreferencesProvider is built from. */
class ConfigDefaults
