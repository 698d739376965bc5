package app.windy.network

import debug.DebugSettings

/**
 * The base of a repository that calls the server through an API wrapper, kept in `wrapper`, logging
 * to the debug settings `debugSettings`.
 */
open class ApiRepository<T>(@JvmField val wrapper: T, val debugSettings: DebugSettings)
