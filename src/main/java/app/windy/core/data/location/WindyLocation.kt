/*
 * Models three kinds of place (spots, weather stations and points of interest) as subclasses of
 * one sealed type. Each subclass writes its own Parcelable code: writeToParcel emits fields in a
 * fixed order, and its CREATOR reads them back in exactly that order. Adding, removing or
 * reordering a field therefore means editing both sides together. The outer companion holds the
 * sentinel id and a factory for a Spot known only by its coordinates.
 */
package app.windy.core.data.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

sealed class WindyLocation : Parcelable {

    /**
     * Location with a numeric id and a list of SpotType tags; distance is -1f when the constructor
     * gets none, and the parcel round trip keeps that value.
     */
    @Keep
    data class Spot(
        val id: Long,
        val name: String,
        val lat: Double,
        val lon: Double,
        val favoritesCount: Int,
        val types: List<SpotType>,
        val altitude: Float,
        val timezoneName: String,
        val distance: Float = -1f
    ) : WindyLocation() {

        /**
         * True for spots built by UnknownSpot, or for any Spot whose id equals the sentinel.
         */
        val isUnknown: Boolean
            get() = id == UNKNOWN_SPOT_ID

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(name)
            parcel.writeDouble(lat)
            parcel.writeDouble(lon)
            parcel.writeInt(favoritesCount)
            // The count goes first so the reader knows how many type strings follow; an empty list
            // writes 0 and no strings.
            parcel.writeInt(types.size)
            // Writes the constant name (SkiResort), not the @EnumName label (ski-resort), because
            // the reader resolves it with SpotType.valueOf.
            types.forEach { type -> parcel.writeString(type.name) }
            parcel.writeFloat(altitude)
            parcel.writeString(timezoneName)
            parcel.writeFloat(distance)
        }

        companion object CREATOR : Parcelable.Creator<Spot> {
            override fun createFromParcel(parcel: Parcel): Spot {
                val id = parcel.readLong()
                // The value was written from a non-null String, so a null here throws, which means
                // the parcel is out of step with writeToParcel.
                val name = parcel.readString()!!
                val lat = parcel.readDouble()
                val lon = parcel.readDouble()
                val favoritesCount = parcel.readInt()
                val typesSize = parcel.readInt()
                val types = ArrayList<SpotType>(typesSize)
                for (i in 0 until typesSize) {
                    // valueOf throws IllegalArgumentException when the name matches no current
                    // constant.
                    types.add(SpotType.valueOf(parcel.readString()!!))
                }
                val altitude = parcel.readFloat()
                val timezoneName = parcel.readString()!!
                val distance = parcel.readFloat()
                return Spot(
                    id = id,
                    name = name,
                    lat = lat,
                    lon = lon,
                    favoritesCount = favoritesCount,
                    types = types,
                    altitude = altitude,
                    timezoneName = timezoneName,
                    distance = distance
                )
            }

            override fun newArray(size: Int): Array<Spot?> = arrayOfNulls(size)
        }
    }

    /**
     * Station keyed by a String id, with no types or altitude, so its parcel layout is shorter
     * than Spot's.
     */
    @Keep
    data class WeatherStation(
        val id: String,
        val name: String,
        val lat: Double,
        val lon: Double,
        val favoritesCount: Int,
        val timezoneName: String,
        val distance: Float = -1f,
    ) : WindyLocation() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeDouble(lat)
            parcel.writeDouble(lon)
            parcel.writeInt(favoritesCount)
            parcel.writeString(timezoneName)
            parcel.writeFloat(distance)
        }

        companion object CREATOR : Parcelable.Creator<WeatherStation> {
            override fun createFromParcel(parcel: Parcel): WeatherStation {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val lat = parcel.readDouble()
                val lon = parcel.readDouble()
                val favoritesCount = parcel.readInt()
                val timezoneName = parcel.readString()!!
                val distance = parcel.readFloat()
                return WeatherStation(
                    id = id,
                    name = name,
                    lat = lat,
                    lon = lon,
                    favoritesCount = favoritesCount,
                    timezoneName = timezoneName,
                    distance = distance
                )
            }

            override fun newArray(size: Int): Array<WeatherStation?> = arrayOfNulls(size)
        }
    }

    /**
     * Location with free-form details and a key/value pair; only key may be null.
     */
    @Keep
    data class PointOfInterest(
        val id: String,
        val name: String,
        val lat: Double,
        val lon: Double,
        val details: String,
        val key: String?,
        val value: String,
        val timezoneName: String,
        val distance: Float = -1f,
    ) : WindyLocation() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeDouble(lat)
            parcel.writeDouble(lon)
            parcel.writeString(details)
            // writeString accepts null and readString returns it, so key is the one field read
            // back without !!.
            parcel.writeString(key)
            parcel.writeString(value)
            parcel.writeString(timezoneName)
            parcel.writeFloat(distance)
        }

        companion object CREATOR : Parcelable.Creator<PointOfInterest> {
            override fun createFromParcel(parcel: Parcel): PointOfInterest {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val lat = parcel.readDouble()
                val lon = parcel.readDouble()
                val details = parcel.readString()!!
                val key = parcel.readString()
                val value = parcel.readString()!!
                val timezoneName = parcel.readString()!!
                val distance = parcel.readFloat()
                return PointOfInterest(
                    id = id,
                    name = name,
                    lat = lat,
                    lon = lon,
                    details = details,
                    key = key,
                    value = value,
                    timezoneName = timezoneName,
                    distance = distance
                )
            }

            override fun newArray(size: Int): Array<PointOfInterest?> = arrayOfNulls(size)
        }
    }

    companion object {
        const val UNKNOWN_SPOT_ID = -1L

        /**
         * Placeholder for bare coordinates: for example, UnknownSpot(45.0, 7.5) gives id -1, an
         * empty name and timezone, zero favorites and altitude, types [Other] and distance -1f.
         * The annotations let Java call it statically, with or without name.
         */
        @JvmStatic
        @JvmOverloads
        fun UnknownSpot(lat: Double, lon: Double, name: String = ""): Spot =
            Spot(
                id = UNKNOWN_SPOT_ID,
                name = name,
                lat = lat,
                lon = lon,
                favoritesCount = 0,
                types = listOf(SpotType.Other),
                altitude = 0f,
                timezoneName = "",
            )
    }
}
