/*
 * Enumerates the app types that the core code distinguishes.
 */
package app.windy.core.app

enum class AppType {
    Windy,
    Windhub,
    CynoVik
}
