/*
 * Shows a pair of bitmaps over a Google map as two ground overlays, one for the western half of
 * the world and one for the eastern half. Callers set the map and both bitmaps, then call
 * updateOverlays. The first successful call creates both overlays, and later calls only swap their
 * images.
 */
package overlay

import android.graphics.Bitmap
import co.sytalia.windylite.util.ViewUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

@Suppress("MagicNumber")
class GroundOverlayHolder {
    val zIndex: Float = 0f
    var overlayFactory: GoogleMap? = null
    var leftOverlay: GroundOverlay? = null
    var rightOverlay: GroundOverlay? = null

    var leftBitmap: Bitmap? = null
    var rightBitmap: Bitmap? = null

    var transparency = 0.15f

    val leftBounds: LatLngBounds
    val rightBounds: LatLngBounds

    init {
        // Each half spans 180 degrees of longitude, split at meridian 0, with the same latitude
        // limits.
        val bounds = LatLngBounds(
            LatLng(-85.051129, -180.0),
            LatLng(85.051129, 180.0)
        )
        leftBounds = LatLngBounds(
            bounds.southwest,
            com.google.android.gms.maps.model.LatLng(bounds.northeast.latitude, 0.0)
        )
        rightBounds = LatLngBounds(
            LatLng(bounds.southwest.latitude, 0.0),
            bounds.northeast
        )
    }

    fun updateOverlays() {
        // Both overlays get the same zIndex of 0.
        val zIndex = zIndex
        // Nothing happens until the map and both bitmaps are set, and a later call after they are
        // set does the work.
        if (overlayFactory == null || leftBitmap == null || rightBitmap == null) {
            return
        }
        // If either overlay exists, images are replaced in place, keeping position, transparency
        // and zIndex, and a missing overlay stays missing.
        if (leftOverlay != null || rightOverlay != null) {
            try {
                if (leftOverlay != null) {
                    leftOverlay?.setImage(BitmapDescriptorFactory.fromBitmap(leftBitmap!!))
                }
                if (rightOverlay != null) {
                    rightOverlay?.setImage(BitmapDescriptorFactory.fromBitmap(rightBitmap!!))
                }
            } catch (e: OutOfMemoryError) {
                // An OutOfMemoryError while converting the left bitmap also skips the right
                // update.
                e.printStackTrace()
            }
        } else {
            val leftOptions: GroundOverlayOptions
            val rightOptions: GroundOverlayOptions
            // Both option sets are built before either overlay is added, so an OutOfMemoryError
            // returns with neither overlay on the map.
            try {
                leftOptions = GroundOverlayOptions()
                leftOptions.image(BitmapDescriptorFactory.fromBitmap(leftBitmap!!))
                leftOptions.positionFromBounds(leftBounds)
                ViewUtils.checkArgument(
                    transparency >= 0f && transparency <= 1f,
                    "Transparency must be in the range [0..1]"
                )
                leftOptions.transparency(transparency)
                leftOptions.zIndex(zIndex)
                rightOptions = GroundOverlayOptions()
                rightOptions.image(BitmapDescriptorFactory.fromBitmap(rightBitmap!!))
                rightOptions.positionFromBounds(rightBounds)
                ViewUtils.checkArgument(
                    transparency >= 0f && transparency <= 1f,
                    "Transparency must be in the range [0..1]"
                )
                rightOptions.transparency(transparency)
                rightOptions.zIndex(zIndex)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                return
            }
            // Once these references are non-null, later calls take the image-swap branch.
            leftOverlay = overlayFactory?.addGroundOverlay(leftOptions)
            rightOverlay = overlayFactory?.addGroundOverlay(rightOptions)
        }
    }
}
