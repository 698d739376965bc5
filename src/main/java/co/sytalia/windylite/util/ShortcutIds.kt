package co.sytalia.windylite.util

/**
 * The id of a place's launcher shortcut: one per coordinate pair.
 */
fun shortcutId(latitude: Double, longitude: Double): String = "place_${latitude}_${longitude}"
