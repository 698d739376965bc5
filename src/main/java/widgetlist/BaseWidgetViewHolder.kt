/*
 * Base RecyclerView view holder for widget list items; it wraps the item view, and each subclass
 * draws a given Widget into it through bind.
 */
package widgetlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.presentation.list.WidgetsViewPool
import app.widgets.adapter.OnWidgetActionListener

abstract class BaseWidgetViewHolder(
    itemView: View,
    onWidgetActionListener: OnWidgetActionListener,
    viewPool: WidgetsViewPool
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(widget: Widget)

}
