package co.sytalia.windylite.util

import co.sytalia.windylite.dao.PlaceDao
import co.sytalia.windylite.model.Place
import io.realm.Realm
import io.realm.y_2

/**
 * The place store of this Realm.
 */
fun y_2.placeDao(): PlaceDao = PlaceDao(this as Realm)

/**
 * Marks the stored place as a favourite again (the undo of unfavoritePlace).
 */
fun PlaceDao.favoritePlace(place: Place) {
    val placeId = place.id
    realm.executeTransactionAsync({ realm ->
        realm.where(Place::class.java).equalTo("id", placeId).findFirst()?.isFavorite = true
    }, null as Realm.Transaction.OnSuccess?)
}

/**
 * Takes the stored place out of the favourites, then hands it to onRemoved.
 */
fun PlaceDao.unfavoritePlace(place: Place, onRemoved: (Place) -> Unit) {
    val placeId = place.id
    realm.executeTransactionAsync({ realm ->
        realm.where(Place::class.java).equalTo("id", placeId).findFirst()?.isFavorite = false
    }) {
        onRemoved(place)
    }
}
