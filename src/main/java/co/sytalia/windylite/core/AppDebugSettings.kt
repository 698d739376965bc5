package co.sytalia.windylite.core

/** Binding 32 of the app graph (ProviderFactory): core.DebugSettings under another name. */
typealias AppDebugSettings = DebugSettings
