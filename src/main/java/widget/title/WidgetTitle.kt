package widget.title

import widgetlist.Widget

/**
 * The title row of a widget list. title.WidgetTitle and titlewidget.WidgetTitle are this class under
 * other names.
 */
data class WidgetTitle(
    val text: String
) : Widget() {
    override fun isItemSame(other: Widget): Boolean {
        return other is WidgetTitle && text == other.text
    }

    override fun isContentSame(other: Widget): Boolean {
        return other is WidgetTitle && text == other.text
    }
}
