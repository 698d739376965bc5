package debug

/** The debug log under another name (api.WindyApiContext.debug). */
typealias DebugOptions = DebugSettings
