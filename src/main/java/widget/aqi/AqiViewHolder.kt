/*
 * Binds an AqiItem into the row's three views, which are looked up once when the holder is built.
 * bind accepts only AqiItem widgets and throws ClassCastException for any other type.
 */
package widget.aqi

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.widgets.adapter.OnWidgetActionListener
import co.sytalia.windylite.presentation.list.WidgetsViewPool
import com.cynovik.weather.R
import widgetlist.BaseWidgetViewHolder
import widgetlist.Widget

/**
 * An air-quality level row (R.layout.widget_informer_aqi): colour mark, label and description.
 */
class AqiViewHolder(
    itemView: View,
    widgetActionListener: OnWidgetActionListener,
    viewsPool: WidgetsViewPool
) : BaseWidgetViewHolder(itemView, widgetActionListener, viewsPool) {

    val color: View = itemView.findViewById(R.id.informerLevelColor)
    val label: AppCompatTextView = itemView.findViewById(R.id.informerLevelTitle)
    val description: AppCompatTextView = itemView.findViewById(R.id.informerLevelDescription)

    override fun bind(widget: Widget) {
        (widget as AqiItem).run {
            // The this@AqiViewHolder qualifiers are needed because inside run the item's color,
            // label and description shadow the holder's fields. The item's ARGB colour becomes the
            // mark's background.
            this@AqiViewHolder.color.setBackgroundColor(color)
            this@AqiViewHolder.label.text = label
            this@AqiViewHolder.description.text = description
        }
    }
}
