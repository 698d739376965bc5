// Stand-in for Google Maps' com.google.android.gms.maps.model.TileOverlayOptions (play-services-maps).
package com.google.android.gms.maps.model

/**
 * Only the provider is kept; the real options also set visibility and z-index.
 */
class TileOverlayOptions {
    internal var tileProvider: TileProvider? = null

    fun tileProvider(tileProvider: TileProvider): TileOverlayOptions = apply { this.tileProvider = tileProvider }
}
