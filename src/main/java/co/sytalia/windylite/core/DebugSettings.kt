/*
 * Holds a single debug.DebugSettings instance, exposed as the debug property.
 */
package co.sytalia.windylite.core

class DebugSettings(
    val debug: debug.DebugSettings
)
