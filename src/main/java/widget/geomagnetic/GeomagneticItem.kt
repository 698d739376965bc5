package widget.geomagnetic

import androidx.annotation.ColorInt
import widgetlist.Widget

/**
 * One geomagnetic-activity level row: its colour, its name and the level number.
 * geomagneticwidget.GeomagneticItem is this class under another name.
 */
data class GeomagneticItem(
    @ColorInt val color: Int,
    val title: String,
    val level: String
) : Widget() {
    override fun isItemSame(other: Widget): Boolean {
        return other is GeomagneticItem && level == other.level
    }

    override fun isContentSame(other: Widget): Boolean {
        return this == other
    }
}
