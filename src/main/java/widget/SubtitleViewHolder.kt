/*
 * Binds a subtitle list item by writing its text into the row view, which must itself be the text
 * view.
 */
package widget

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.widgets.adapter.OnWidgetActionListener
import co.sytalia.windylite.presentation.list.WidgetsViewPool
import widgetlist.BaseWidgetViewHolder
import widgetlist.Widget

class SubtitleViewHolder(
    itemView: View,
    widgetActionListener: OnWidgetActionListener,
    viewsPool: WidgetsViewPool
) :
    BaseWidgetViewHolder(itemView, widgetActionListener, viewsPool) {

    val textView = itemView as AppCompatTextView

    override fun bind(widget: Widget) {
        (widget as SubtitleWidget).run {
            textView.text = text
        }
    }
}
