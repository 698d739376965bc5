/*
 * Supplies, as a no-argument function, fixed bounds spanning latitudes -70 to 70 and longitudes
 * -180 to 179.062, building a new LatLngBounds on each call.
 */
package co.sytalia.windylite.util

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.jvm.functions.Function0

internal object CFSBoundsFactory : Function0<LatLngBounds> {
    override operator fun invoke(): LatLngBounds {
        return LatLngBounds(
            LatLng(-70.0, -180.0),
            LatLng(70.0, 179.062)
        )
    }
}
