/*
 * A place record stored through Realm and passed between Android components as a Parcelable.
 * Identity is the id alone: equals and hashCode ignore coordinates, names, flags and note, so two
 * records with one id are equal. writeToParcel emits the fields in a fixed order, and whatever
 * reads them back must use that same order.
 */
package co.sytalia.windylite.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.cynovik.weather.R
import io.realm.RealmObject
import app.model.data.PlaceParcelCreator

open class Place(
    open var id: String = "",
    open var latitude: Double = -10000.0,
    open var longitude: Double = -10000.0,
    open var address: String? = "",
    open var name: String? = "",
    open var isFavorite: Boolean = false,
    open var isHidden: Boolean = false,
    open var modificationTimestamp: Long = 0,
    open var note: String? = ""
) : RealmObject(), Parcelable {

    /**
     * A null or empty name, for example "", falls back to the unknown_place string resource.
     */
    fun getDisplayName(context: Context): String =
        if (name != null && name!!.isNotEmpty()) name!! else context.getString(R.string.unknown_place)

    fun toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }

    companion object {
        @JvmField
        val CREATOR = PlaceParcelCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so a subclass instance never equals a plain
        // Place.
        if (javaClass != other?.javaClass) return false

        other as Place

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Zero declares no special parcel contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(address)
        parcel.writeString(name)
        // Booleans are written as single bytes, 1 for true and 0 for false.
        parcel.writeByte(if (isFavorite) 1 else 0)
        parcel.writeByte(if (isHidden) 1 else 0)
        parcel.writeLong(modificationTimestamp)
        parcel.writeString(note)
    }
}
