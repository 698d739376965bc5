package co.sytalia.windylite.dao

import app.forecast.ForecastUtils
import app.social.TimeUtils

import io.realm.Realm

import android.util.Log

import u8.o_2

class PlaceFavoriteTransaction constructor(
    private val placeId: String,
    private val kind: Int
) : Realm.Transaction, o_2 {

    // kind 0 unfavorites the place, 1 only touches its timestamp, anything else favorites it and touches the timestamp
    override fun execute(realm: Realm) {
        when (kind) {
            0 -> {
                val place = ForecastUtils.findPlaceById(realm, placeId)
                // If no place has this id, nothing changes.
                place?.isFavorite = false
            }
            1 -> {
                val place = ForecastUtils.findPlaceById(realm, placeId)
                place ?: return
                // A newer timestamp moves the place up in PlaceDao's favorites list, which is
                // sorted by modificationTimestamp with the newest first.
                place.modificationTimestamp = TimeUtils.currentTimestamp()
            }
            else -> {
                val place = ForecastUtils.findPlaceById(realm, placeId)
                place ?: return
                place.isFavorite = true
                place.modificationTimestamp = TimeUtils.currentTimestamp()
            }
        }
    }

    /**
     * Does nothing unless arePow2 is true. It returns early if location.latitude or
     * location.longitude is null, and any exception is caught and ignored.
     */
    override fun d(arePow2: Boolean) {
        if (arePow2) {
            try {
                val location = PlaceIdCoordinates(placeId)
                location.latitude ?: return
                location.longitude ?: return
                Log.d(location.id, location.toString())
            } catch (e: Exception) {
            }
        }
    }
}
