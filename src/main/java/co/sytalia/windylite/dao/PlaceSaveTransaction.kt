/*
 * Realm transaction that builds a Place from the values fixed at construction and hands it to
 * realm.q during the write. Because every field is set once in the constructor, one instance
 * always saves the same place data, with region stored as the place's address.
 */
package co.sytalia.windylite.dao

import io.realm.Realm

class PlaceSaveTransaction(
    private val dao: PlaceDao,
    private val placeId: String,
    private val latitude: Double,
    private val longitude: Double,
    private val region: String,
    private val name: String,
    private val favorite: Boolean,
    private val hidden: Boolean,
    private val modificationTimestamp: Long,
    private val notes: String,
    private val kind: Int
) : Realm.Transaction {

    /**
     * Realm runs execute inside a write transaction on the realm it passes in, so the save commits
     * or rolls back as a whole.
     */
    override fun execute(realm: Realm) {
        when (kind) {
            0 -> realm.q(
                PlaceDao.createPlace(
                    id = placeId,
                    latitude = latitude,
                    longitude = longitude,
                    address = region,
                    name = name,
                    isFavorite = favorite,
                    isHidden = hidden,
                    timestamp = modificationTimestamp,
                    notes = notes
                )
            )
            else -> realm.q(
                PlaceDao.createPlace(
                    id = placeId,
                    latitude = latitude,
                    longitude = longitude,
                    address = region,
                    name = name,
                    isFavorite = favorite,
                    isHidden = hidden,
                    timestamp = modificationTimestamp,
                    notes = notes
                )
            )
        }
    }

}
