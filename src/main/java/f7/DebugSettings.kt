package f7

/** The debug log under another name: debug.DebugSettings. */
typealias DebugSettings = debug.DebugSettings
