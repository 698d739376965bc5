// Stand-in for Google Maps' com.google.android.gms.maps.model.Tile (play-services-maps): one tile image (encoded
// bytes) of a tile overlay.
package com.google.android.gms.maps.model

class Tile(@JvmField val width: Int, @JvmField val height: Int, @JvmField val data: ByteArray?)
