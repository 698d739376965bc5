package androidx.appcompat.app

import debug.DebugSettings

/**
 * Library-internal name used by the project: the base of a repository that calls the server
 * through an API wrapper, kept in `a`, logging to the debug settings `b`.
 */
open class h0_2<T>(@JvmField val a: T, val b: DebugSettings)
