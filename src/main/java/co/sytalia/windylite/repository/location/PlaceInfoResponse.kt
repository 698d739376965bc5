/*
 * Pairs a search query with the list of places found for it.
 */
package co.sytalia.windylite.repository.location

data class PlaceInfoResponse(val query: String, val places: List<PlaceInfo>)
