/*
 * Reads favorite places from a Realm and builds Place objects from plain values; the favorites
 * query is built once per dao and reused by every findFavoritesAsync call.
 */
package co.sytalia.windylite.dao

import co.sytalia.windylite.model.Place

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import io.realm.kotlin.where

class PlaceDao(val realm: Realm) {

    /**
     * Only favorites, most recently modified first.
     */
    val favoritesQuery by lazy {
        realm.where<Place>()
            .equalTo("isFavorite", true)
            .sort("modificationTimestamp", Sort.DESCENDING)
    }

    fun findFavoritesAsync(): RealmResults<Place> {
        // Results load asynchronously, so they can still be empty right after this returns.
        return favoritesQuery.findAllAsync()
    }

    companion object {

        @Suppress("LongParameterList")
        fun createPlace(
            id: String,
            latitude: Double,
            longitude: Double,
            address: String,
            name: String,
            isFavorite: Boolean,
            isHidden: Boolean,
            timestamp: Long,
            notes: String
        ): Place {
            // createPlace itself writes nothing to the realm, and notes is stored in note.
            return Place(id).also { place ->
                place.latitude = latitude
                place.longitude = longitude
                place.address = address
                place.name = name
                place.isFavorite = isFavorite
                place.isHidden = isHidden
                place.modificationTimestamp = timestamp
                place.note = notes
            }
        }
    }
}
