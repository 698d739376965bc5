package co.sytalia.windylite.ui.map.widget

import android.app.Application
import android.content.Context
import android.graphics.Canvas
import android.os.RemoteException
import co.sytalia.windylite.ui.map.radar.RadarTileOverlay
import co.sytalia.windylite.ui.map.standalone.MapDataResult
import co.sytalia.windylite.ui.map.standalone.RadarMapDataResult
import co.sytalia.windylite.util.ViewUtils
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.VisibleRegion
import com.cynovik.weather.R
import drawing.Rounder
import ib.o_2
import ib.q_2
import kb.m_2
import maps.parcel.f_2

class MeteoMapView (
        context: Context
    ) : MapView(context), kb.b_2 {

    /**
     * Null until MapReadyListener delivers the map; updateMarker does nothing until then.
     */
    var googleMap: m_2? = null

    /**
     * Every assignment moves the camera and replaces the marker once the map exists.
     */
    var location: LatLng? = null
        set(value) {
            field = value
            updateMarker()
        }

    var marker: f_2? = null

    val radar = RadarTileOverlay(context.applicationContext as Application)

    var mapData: MapDataResult? = null
        set(value) {
            field = value
            when (value) {
                is RadarMapDataResult -> {
                    radar.setMapData(value.mapData)
                }
            }
        }

    /**
     * Lazy, so the radius resource is read on first draw, not during construction.
     */
    private val rounder by lazy { Rounder().apply {
        radius = ViewUtils.getDimension(context, R.dimen.prate_map_corner_radius)
    } }

    init {
        a(MapReadyListener(this))
    }

    override fun onCameraIdle() {
    }

    fun updateMarker() {
        val location = this.location
        val googleMap = this.googleMap
        // Both location and map are needed; whichever arrives last triggers the marker.
        if (location != null && googleMap != null) {
            // Camera moves to zoom 6 on every location update.
            googleMap.g(yc.b_2.l(location, 6f))
            marker?.e()
            val markerOptions = MarkerOptions()
            markerOptions.e = 0.5f
            markerOptions.f = 1f
            // Marker icon from a drawable resource via the bitmap descriptor factory delegate
            val icon: mb.a_2
            try {
                val factory: q_2 = xa.a_2.k
                // Fails with this message when the factory has not been initialized.
                ViewUtils.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
                val factoryDelegate: eb.a_2 = factory as o_2
                val parcel = factoryDelegate.Q()
                parcel.writeInt(R.drawable.ic_map_marker)
                val reply = factoryDelegate.P(1, parcel)
                val wrapper = ya.b_2.Q(reply.readStrongBinder())
                // The reply is recycled only after its binder is read; nothing is read from it
                // afterwards.
                reply.recycle()
                icon = mb.a_2(wrapper)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            markerOptions.d = icon
            markerOptions.position(location)
            marker = googleMap.b(markerOptions)
        }
    }

    private val bounds : VisibleRegion? get() {
        return googleMap?.e()?.b()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // beforeDraw and afterDraw must surround super.dispatchDraw so the rounded corners apply
        // to all map drawing.
        rounder.beforeDraw(canvas, width, height)
        super.dispatchDraw(canvas)
        rounder.afterDraw(canvas)
    }
}
