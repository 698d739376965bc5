// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps): the image of a
// marker or ground overlay, a bitmap or a drawable resource. The stand-in map draws nothing, so it only keeps it.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(internal val bitmap: Bitmap?, internal val resourceId: Int)
