/*
 * Wraps a map coordinate as a Parcelable for intents and bundles. Only latLng is written to the
 * parcel. timeZone is derived from the latitude and longitude each time an instance is
 * constructed.
 */
package co.sytalia.windylite.ui.map.standalone

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import co.sytalia.windylite.util.ViewHelpers

import java.util.TimeZone

data class MapPlaceInfo(val latLng: LatLng) : Parcelable {
    val timeZone: TimeZone = ViewHelpers.placeTimeZone(latLng.latitude, latLng.longitude)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(latLng, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = MapPlaceInfoCreator()
    }
}
