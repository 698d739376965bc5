/*
 * Rebuilds a Place from a Parcel by reading nine values in a fixed order that must match how the
 * Parcel was written: a string, two doubles, two strings, two bytes, a long and a string.
 */
package app.model.data

import android.os.Parcel
import android.os.Parcelable
import co.sytalia.windylite.model.Place
import io.realm.internal.RealmObjectProxy

class PlaceParcelCreator : Parcelable.Creator<Place> {

    override fun createFromParcel(parcel: Parcel): Place {
        val creator = Place.CREATOR
        // The first string is asserted non-null and throws NullPointerException when absent; each
        // byte becomes true for any nonzero value and false for zero.
        val place = Place(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readLong(),
            parcel.readString()
        )
        if (place is RealmObjectProxy) {
            (place as RealmObjectProxy).`realm$injectObjectContext`()
        }
        return place
    }

    /**
     * Returns an array of size nulls for the caller to fill.
     */
    override fun newArray(size: Int): Array<Place?> =
        arrayOfNulls(size)
}
