// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps), which needs Play services
// and draws with its own renderer, neither of which is here. This map draws nothing: it keeps the camera, the map
// type, the markers and the tile and ground overlays, and calls the app's listeners: camera move and idle after
// moveCamera and after a drag on the MapView, marker click or map click after a tap on it (a tap near a marker is
// a marker click; when no listener takes it, the camera moves to the marker, as the real map does). When the
// camera comes to rest it asks each visible tile overlay's TileProvider for the tiles in view it has not cached.
package com.google.android.gms.maps

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.tan

class GoogleMap internal constructor(private val view: MapView) {

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), MIN_ZOOM)
        private set

    var mapType: Int = MAP_TYPE_NORMAL

    val uiSettings = UiSettings()

    internal val markers = mutableListOf<Marker>()
    internal val tileOverlays = mutableListOf<TileOverlay>()
    internal val groundOverlays = mutableListOf<GroundOverlay>()

    private var cameraIdleListener: OnCameraIdleListener? = null
    private var cameraMoveListener: OnCameraMoveListener? = null
    private var mapClickListener: OnMapClickListener? = null
    private var markerClickListener: OnMarkerClickListener? = null
    private val main = Handler(Looper.getMainLooper())

    val projection: Projection
        get() = Projection(cameraPosition, view.width, view.height, view.resources.displayMetrics.density)

    fun moveCamera(update: CameraUpdate) {
        setCamera(update.apply(cameraPosition))
        main.post {
            cameraMoved()
            cameraIdle()
        }
    }

    fun addMarker(options: MarkerOptions): Marker {
        requireNotNull(options.position) { "latlng cannot be null - a position is required." }
        return Marker(options) { markers.remove(it) }.also { markers.add(it) }
    }

    fun addTileOverlay(options: TileOverlayOptions): TileOverlay = TileOverlay(options).also { tileOverlays.add(it) }

    fun addGroundOverlay(options: GroundOverlayOptions): GroundOverlay =
        GroundOverlay(options).also { groundOverlays.add(it) }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        cameraIdleListener = listener
    }

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        cameraMoveListener = listener
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    // ---- from the MapView ----

    internal fun setCamera(position: CameraPosition) {
        val target = LatLng(position.target.latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE), position.target.longitude)
        cameraPosition = CameraPosition(target, position.zoom.coerceIn(MIN_ZOOM, MAX_ZOOM))
    }

    /** A tap at x, y of the view: a click on the topmost marker whose icon box holds it, else on the map. */
    internal fun click(x: Float, y: Float) {
        val projection = projection
        val box = MARKER_BOX_DP * view.resources.displayMetrics.density
        val marker = markers.lastOrNull {
            val p = projection.toScreenLocation(it.position)
            val left = p.x - it.anchorU * box
            val top = p.y - it.anchorV * box
            x >= left && x <= left + box && y >= top && y <= top + box
        }
        if (marker == null) {
            mapClickListener?.onMapClick(projection.fromScreenLocation(Point(x.roundToInt(), y.roundToInt())))
            return
        }
        if (markerClickListener?.onMarkerClick(marker) != true) {
            setCamera(CameraPosition(marker.position, cameraPosition.zoom))
            cameraMoved()
            cameraIdle()
        }
    }

    /** A drag by dx, dy pixels moves the camera the other way. */
    internal fun drag(dx: Float, dy: Float) {
        val centre = Point((view.width / 2f - dx).roundToInt(), (view.height / 2f - dy).roundToInt())
        setCamera(CameraPosition(projection.fromScreenLocation(centre), cameraPosition.zoom))
        cameraMoved()
    }

    internal fun cameraMoved() {
        cameraMoveListener?.onCameraMove()
    }

    internal fun cameraIdle() {
        loadTiles()
        cameraIdleListener?.onCameraIdle()
    }

    private fun loadTiles() {
        val overlays = tileOverlays.filter { it.isVisible }
        if (overlays.isEmpty() || view.width <= 0 || view.height <= 0) return
        val zoom = floor(cameraPosition.zoom).toInt()
        val n = 1 shl zoom
        val region = projection.visibleRegion
        val west = tileX(region.farLeft.longitude, n)
        val east = tileX(region.nearRight.longitude, n)
        val north = tileY(region.farLeft.latitude, n)
        val south = tileY(region.nearRight.latitude, n)
        val columns = ((east - west + n) % n + 1).coerceAtMost(n)
        for (overlay in overlays) {
            for (i in 0 until minOf(columns, MAX_TILES_A_SIDE)) {
                val x = (west + i) % n
                for (y in north..minOf(south, north + MAX_TILES_A_SIDE - 1)) {
                    val key = Triple(x, y, zoom)
                    if (!overlay.tileCache.containsKey(key)) {
                        overlay.tileCache[key] = overlay.tileProvider.getTile(x, y, zoom)
                    }
                }
            }
        }
    }

    private fun tileX(longitude: Double, n: Int): Int = floor((longitude + 180.0) / 360.0 * n).toInt().coerceIn(0, n - 1)

    private fun tileY(latitude: Double, n: Int): Int {
        val phi = Math.toRadians(latitude)
        return floor((1 - ln(tan(phi) + 1 / kotlin.math.cos(phi)) / PI) / 2 * n).toInt().coerceIn(0, n - 1)
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2

        private const val MIN_ZOOM = 2f
        private const val MAX_ZOOM = 21f
        private const val MAX_LATITUDE = 85.05112878
        private const val MARKER_BOX_DP = 48f
        private const val MAX_TILES_A_SIDE = 8
    }
}
