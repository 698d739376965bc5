/*
 * Lists the two cover types, Normal and Satellite, that TypeSelectableButton switches between.
 */
package co.sytalia.windylite.ui.map.standalone.controls

enum class MapCoverType {
    Normal,
    Satellite;

    companion object
}
