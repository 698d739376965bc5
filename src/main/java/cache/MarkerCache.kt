/*
 * Draws the map marker drawable into a bitmap and keeps the resulting icon per marker type. Each
 * type is then drawn at most once per cache instance, and later calls return the stored icon.
 */
package cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import co.sytalia.windylite.ui.map.standalone.markers.MarkerIcon
import co.sytalia.windylite.ui.map.standalone.markers.MarkerType
import co.sytalia.windylite.util.Size
import com.cynovik.weather.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.core.content.ContextCompat

/** The map marker icon for each marker type, drawn once. */
class MarkerCache(private val context: Context) {

    private val icons = HashMap<MarkerType, MarkerIcon>()

    @Synchronized
    fun iconFor(type: MarkerType): MarkerIcon = icons.getOrPut(type) {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_map_marker)!!
        // A drawable with no intrinsic size reports -1. Coercing to 1 keeps createBitmap from
        // throwing on a zero or negative size.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        MarkerIcon(BitmapDescriptorFactory.fromBitmap(bitmap), Size(width, height))
    }
}
