/*
 * Binds a GeomagneticItem to the row. The colour mark is a text view here, so the level number is
 * written on the mark itself and the name goes beside it. Any other widget type makes bind throw
 * ClassCastException.
 */
package widget.geomagnetic

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.widgets.adapter.OnWidgetActionListener
import co.sytalia.windylite.presentation.list.WidgetsViewPool
import com.cynovik.weather.R
import widgetlist.BaseWidgetViewHolder
import widgetlist.Widget

/**
 * A geomagnetic level row (R.layout.widget_informer_geomagnetic): colour mark with the level
 * number, and the level name.
 */
class GeomagneticViewHolder(
    itemView: View,
    widgetActionListener: OnWidgetActionListener,
    viewsPool: WidgetsViewPool
) : BaseWidgetViewHolder(itemView, widgetActionListener, viewsPool) {

    val level: AppCompatTextView = itemView.findViewById(R.id.informerLevelColor)
    val title: AppCompatTextView = itemView.findViewById(R.id.informerLevelTitle)

    override fun bind(widget: Widget) {
        (widget as GeomagneticItem).run {
            // The this@ qualifiers pick the holder's views, because the item's color, level and
            // title shadow them inside run.
            this@GeomagneticViewHolder.level.setBackgroundColor(color)
            this@GeomagneticViewHolder.level.text = level
            this@GeomagneticViewHolder.title.text = title
        }
    }
}
