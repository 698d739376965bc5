/*
 * Enumerates the two sources a selected marker can be tagged with.
 */
package co.sytalia.windylite.ui.map.standalone.state

enum class SelectedMarkerSource {
    Map,
    Pin
}
