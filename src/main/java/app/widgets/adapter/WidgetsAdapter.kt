/*
 * Shows a list of widget items in a RecyclerView, with one holder class and layout per widget
 * class. getItemViewType turns each widget into a numeric id, and onCreateViewHolder turns that id
 * back into a holder built with the listener and view pool taken from viewHolderFactory. Both bind
 * methods then hand the widget at the same position to that holder. Every callback reads the
 * mutable widgets property by position, so a position valid for one call must stay valid for the
 * others.
 */
package app.widgets.adapter

import co.sytalia.windylite.util.SourceHolder
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.holder.ReviewManager
import co.sytalia.windylite.presentation.list.WidgetsViewPool
import co.sytalia.windylite.presentation.widgets.buttons.url.UrlButtonViewHolder
import co.sytalia.windylite.presentation.widgets.buttons.url.UrlWidget
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import widget.aqi.AqiItem
import widget.aqi.AqiViewHolder
import widgetlist.BaseWidgetViewHolder
import widget.geomagnetic.GeomagneticItem
import widget.geomagnetic.GeomagneticViewHolder
import widget.SubtitleViewHolder
import widget.SubtitleWidget
import widget.uv.UvItem
import widget.uv.UvViewHolder
import widgetlist.Widget
import widget.title.WidgetTitle
import widget.title.WidgetTitleViewHolder

/**
 * Covers the casts in both bind methods.
 */
@Suppress("UNCHECKED_CAST")
class WidgetsAdapter(
    viewPool: WidgetsViewPool,
    val callbackManager: SourceHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnWidgetActionListener {

    /**
     * Setting this does not notify the adapter, so the caller must send a change notification,
     * such as a DiffUtil result, or the view keeps showing stale rows.
     */
    var widgets: List<Widget> = emptyList()

    /**
     * Built from the pool and this adapter; onCreateViewHolder reads first as a WidgetsViewPool
     * and second as an OnWidgetActionListener, so any other field order fails there with a
     * ClassCastException.
     */
    private val viewHolderFactory: ReviewManager =
        ReviewManager(viewPool, this)

    override fun getItemCount(): Int {
        return widgets.size
    }

    // Each widget type maps to its own view type id
    override fun getItemViewType(position: Int): Int {
        val widget = widgets[position]
        // Example: an AqiItem yields 1536, which onCreateViewHolder maps to AqiViewHolder; any
        // class not listed throws IllegalStateException while the list is laid out.
        return when (widget) {
            is WidgetTitle -> 1534
            is SubtitleWidget -> 1535
            is AqiItem -> 1536
            is UvItem -> 1537
            is GeomagneticItem -> 1538
            is UrlWidget -> 1539
            else -> error("Unknown widget ${widget.javaClass}")
        }
    }

    /**
     * Each case takes the view from ViewHelpers.inflate for its own layout plus the shared listener
     * and pool. A new widget type needs an id here and in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The ids here must match getItemViewType one to one; an id with no branch throws.
        return when (viewType) {
            1534 -> WidgetTitleViewHolder(
                ViewHelpers.inflate(parent, R.layout.widget_title),
                viewHolderFactory.second as OnWidgetActionListener,
                viewHolderFactory.first as WidgetsViewPool
            )
            1535 -> SubtitleViewHolder(
                ViewHelpers.inflate(parent, R.layout.widget_subtitle),
                viewHolderFactory.second as OnWidgetActionListener,
                viewHolderFactory.first as WidgetsViewPool
            )
            1536 -> AqiViewHolder(
                ViewHelpers.inflate(parent, R.layout.widget_informer_aqi),
                viewHolderFactory.second as OnWidgetActionListener,
                viewHolderFactory.first as WidgetsViewPool
            )
            1537 -> UvViewHolder(
                ViewHelpers.inflate(parent, R.layout.widget_informer_uv),
                viewHolderFactory.second as OnWidgetActionListener,
                viewHolderFactory.first as WidgetsViewPool
            )
            1538 -> GeomagneticViewHolder(
                ViewHelpers.inflate(parent, R.layout.widget_informer_geomagnetic),
                viewHolderFactory.second as OnWidgetActionListener,
                viewHolderFactory.first as WidgetsViewPool
            )
            1539 -> UrlButtonViewHolder(
                ViewHelpers.inflate(parent, R.layout.widget_button_url),
                viewHolderFactory.second as OnWidgetActionListener,
                viewHolderFactory.first as WidgetsViewPool
            )
            else -> error("Unknown viewType :$viewType")
        }
    }

    /**
     * The cast requires every created holder to extend BaseWidgetViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseWidgetViewHolder).bind(widgets[position])
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as BaseWidgetViewHolder).apply {
            // Empty payloads mean a full rebind; any payload throws, so change notifications for
            // these rows must carry none. WidgetsDiffCallback returns a null payload, which
            // RecyclerView delivers here as an empty list.
            if (payloads.isEmpty()) {
                bind(widgets[position])
            } else {
                payloads.forEach { _ ->
                    error("This widget does not use payload")
                }
            }
        }
    }
}
