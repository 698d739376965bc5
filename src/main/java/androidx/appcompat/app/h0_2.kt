package androidx.appcompat.app

import debug.DebugSettings

/**
 * Library-internal name the tree uses for its base repository: `a` is the API wrapper the
 * repository calls, `b` the debug settings it logs to.
 */
open class h0_2<T>(val a: T, val b: DebugSettings)
