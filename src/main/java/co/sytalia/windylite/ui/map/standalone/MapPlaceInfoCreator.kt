/*
 * Rebuilds a MapPlaceInfo from a parcel that holds only its LatLng. The !! throws if the parcel
 * holds null there.
 */
package co.sytalia.windylite.ui.map.standalone

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class MapPlaceInfoCreator : Parcelable.Creator<MapPlaceInfo> {
    override fun createFromParcel(parcel: Parcel): MapPlaceInfo {
        return MapPlaceInfo(
            parcel.readParcelable(LatLng::class.java.classLoader)!!
        )
    }

    override fun newArray(size: Int): Array<MapPlaceInfo?> {
        return arrayOfNulls(size)
    }
}
