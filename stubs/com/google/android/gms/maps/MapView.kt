// Stand-in for Google Maps' com.google.android.gms.maps.MapView (play-services-maps): a real Android View (a
// FrameLayout) that draws no map. onCreate makes its GoogleMap (with the camera onSaveInstanceState kept);
// getMapAsync callbacks get it on the main looper once it exists. A drag on the view pans the camera and a tap is
// a marker or map click (see GoogleMap.kt).
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.math.hypot

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var map: GoogleMap? = null
    private val pending = mutableListOf<OnMapReadyCallback>()
    private val main = Handler(Looper.getMainLooper())
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    fun onCreate(savedInstanceState: Bundle?) {
        if (map != null) return
        val map = GoogleMap(this)
        savedInstanceState?.getBundle(STATE_KEY)?.let {
            map.setCamera(CameraPosition(LatLng(it.getDouble("lat"), it.getDouble("lng")), it.getFloat("zoom")))
        }
        this.map = map
        pending.forEach { deliver(it) }
        pending.clear()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        check(Looper.myLooper() == Looper.getMainLooper()) { "getMapAsync() must be called on the main thread" }
        if (map != null) deliver(callback) else pending.add(callback)
    }

    private fun deliver(callback: OnMapReadyCallback) {
        main.post { map?.let { callback.onMapReady(it) } }
    }

    /**
     * Empty, unlike the real MapView, which needs these lifecycle calls passed on to run its
     * renderer; the map here behaves the same whether or not they are called.
     */
    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onLowMemory() {}

    fun onDestroy() {
        map = null
        pending.clear()
    }

    fun onSaveInstanceState(outState: Bundle) {
        val camera = map?.cameraPosition ?: return
        outState.putBundle(STATE_KEY, Bundle().apply {
            putDouble("lat", camera.target.latitude)
            putDouble("lng", camera.target.longitude)
            putFloat("zoom", camera.zoom)
        })
    }

    /**
     * Only a one-finger pan and a tap are handled; pinch and double-tap zoom, fling, rotation and
     * tilt, which the real map has, do nothing here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val map = map ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && map.uiSettings.gesturesEnabled &&
                    hypot(event.x - downX, event.y - downY) > touchSlop
                ) {
                    dragging = true
                }
                if (dragging) {
                    map.drag(event.x - lastX, event.y - lastY)
                    lastX = event.x
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    map.cameraIdle()
                } else {
                    performClick()
                    map.click(event.x, event.y)
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) map.cameraIdle()
                dragging = false
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        const val STATE_KEY = "com.google.android.gms.maps.MapView.camera"
    }
}
