/*
 * Marker categories used to choose icons and tag map markers.
 */
package co.sytalia.windylite.ui.map.standalone.markers

enum class MarkerType(){
    Favorite, CurrentLocation, NewLocation
}
