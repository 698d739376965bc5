package widget.aqi

import androidx.annotation.ColorInt
import widgetlist.Widget

/**
 * One air-quality level row: its colour, "range. level name" and the level's description.
 * aqiwidget.AqiItem is this class under another name.
 */
data class AqiItem(
    @ColorInt val color: Int,
    val label: String,
    val description: String
) : Widget() {
    override fun isItemSame(other: Widget): Boolean {
        return other is AqiItem && label == other.label
    }

    override fun isContentSame(other: Widget): Boolean {
        return this == other
    }
}
