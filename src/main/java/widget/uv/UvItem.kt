package widget.uv

import androidx.annotation.ColorInt
import widgetlist.Widget

/**
 * One UV-index level row: its colour, its description and its index range ("3-5", "11+").
 * uvwidget.UvItem is this class under another name.
 */
data class UvItem(
    @ColorInt val color: Int,
    val description: String,
    val range: String
) : Widget() {
    override fun isItemSame(other: Widget): Boolean {
        return other is UvItem && range == other.range
    }

    override fun isContentSame(other: Widget): Boolean {
        return this == other
    }
}
