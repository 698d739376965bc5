/*
 * Pairs a search query with the place predictions it returned.
 */
package co.sytalia.windylite.ui.search.list

import co.sytalia.windylite.repository.location.PlaceInfo

data class SearchResults(val query: String, val places: List<PlaceInfo>)
