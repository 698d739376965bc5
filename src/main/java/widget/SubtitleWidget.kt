/*
 * A list item holding one text. Two items match, both as item and as content, only when both are
 * SubtitleWidgets with equal text.
 */
package widget

import widget.title.WidgetTitle
import widgetlist.Widget

data class SubtitleWidget(
    val text: String
) : Widget() {
    override fun isItemSame(other: Widget): Boolean {
        return other is SubtitleWidget && text == other.text
    }

    override fun isContentSame(other: Widget): Boolean {
        return other is SubtitleWidget && text == other.text
    }
}
