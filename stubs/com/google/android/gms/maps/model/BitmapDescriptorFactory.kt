// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * Needs no MapsInitializer call, unlike the real factory.
 */
object BitmapDescriptorFactory {

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image, 0)

    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptor(null, resourceId)
}
