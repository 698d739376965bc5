package debugtools

/** The debug log under another name: debug.DebugSettings. */
typealias DebugSettings = debug.DebugSettings
