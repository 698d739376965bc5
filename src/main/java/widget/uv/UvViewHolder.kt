/*
 * Binds a UvItem row to the level layout: the constructor looks up the three views once, and bind
 * copies the item's colour, range and description into them.
 */
package widget.uv

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.widgets.adapter.OnWidgetActionListener
import co.sytalia.windylite.presentation.list.WidgetsViewPool
import com.cynovik.weather.R
import widgetlist.BaseWidgetViewHolder
import widgetlist.Widget

/**
 * A UV-index level row (R.layout.widget_informer_uv): colour mark, index range and description.
 */
class UvViewHolder(
    itemView: View,
    widgetActionListener: OnWidgetActionListener,
    viewsPool: WidgetsViewPool
) : BaseWidgetViewHolder(itemView, widgetActionListener, viewsPool) {

    val color: View = itemView.findViewById(R.id.informerLevelColor)
    val range: AppCompatTextView = itemView.findViewById(R.id.informerLevelTitle)
    val description: AppCompatTextView = itemView.findViewById(R.id.informerLevelDescription)

    override fun bind(widget: Widget) {
        (widget as UvItem).run {
            // Inside run, bare color, range and description mean the UvItem's properties, so the
            // holder's views need the this@UvViewHolder label; bind throws ClassCastException for
            // any other Widget.
            this@UvViewHolder.color.setBackgroundColor(color)
            this@UvViewHolder.range.text = range
            this@UvViewHolder.description.text = description
        }
    }
}
