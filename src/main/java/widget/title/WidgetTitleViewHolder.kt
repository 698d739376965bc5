/*
 * Shows a WidgetTitle's text in a row whose root view is the text view itself.
 */
package widget.title

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.widgets.adapter.OnWidgetActionListener
import co.sytalia.windylite.presentation.list.WidgetsViewPool
import widgetlist.BaseWidgetViewHolder
import widgetlist.Widget

/**
 * The title row (R.layout.widget_title, a text view).
 */
class WidgetTitleViewHolder(
    itemView: View,
    widgetActionListener: OnWidgetActionListener,
    viewsPool: WidgetsViewPool
) : BaseWidgetViewHolder(itemView, widgetActionListener, viewsPool) {

    /**
     * This cast fails when the holder is built if the row's root view is not an AppCompatTextView.
     */
    val textView = itemView as AppCompatTextView

    override fun bind(widget: Widget) {
        // Any widget that is not a WidgetTitle throws ClassCastException here.
        textView.text = (widget as WidgetTitle).text
    }
}
