package geo

/** A map tile's edges in degrees: left and right longitudes, top and bottom latitudes. */
data class TileBounds(val left: Float, val top: Float, val right: Float, val bottom: Float)
