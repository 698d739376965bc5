/*
 * Shared constants for the Mercator reprojection: the latitude span, the strip step as a fraction
 * of it, multiples of pi, and the default tile size.
 */
@file:JvmName("MercatorKt")

package cynovik.map.util

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * ±85.051129 is the latitude where Web Mercator fills a square.
 */
internal val BOUNDS: LatLngBounds = LatLngBounds(
    LatLng(-85.051129, -180.0), LatLng(
        85.051129, 179.94698
    )
)
internal const val GRID_STEP: Float = 0.01f
internal const val PI2: Double = 2 * Math.PI
internal const val PI_4: Double = Math.PI / 4
internal val BOUNDS_HEIGHT = BOUNDS.northeast.latitude - BOUNDS.southwest.latitude
internal const val TILE_SIZE = 2048
