/*
 * A RecyclerView adapter whose behaviour is fixed by the viewType given to its constructor rather
 * than chosen per row: 0 shows geomagnetic levels, 1 moon phases, 2 labelled stats, and any other
 * value weather-condition counts. The untyped items field is cast by getItemCount,
 * onBindViewHolder and setItems according to that mode, as a list for modes 0 to 2 and as a
 * WeatherConditionStats otherwise. setItems replaces the data, with a plain swap for mode 0 and a
 * DiffUtil pass for the other modes.
 */
package stats

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.moonphase.MoonState
import app.moonphase.holders.MoonPhaseViewHolder
import app.weather.holders.MainStatsViewHolder
import app.weather.holders.WeatherConditionViewHolder
import app.weather.stats.LabelWithIcon
import app.weather.stats.WeatherConditionStats
import app.widgets.adapter.WidgetsDiffCallback
import co.sytalia.windylite.forecast.stats.WeatherConditionStatsType
import co.sytalia.windylite.util.ViewUtils
import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R

class ForecastStatsAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty list, because modes 0 and 2 cast it to a non-null List in getItemCount.
     */
    var items: Any? = ArrayList<Any>()

    // Creates the adapter with no items set.
    constructor(viewType: Int, variant: Int) : this(viewType) {
        // getItemCount reads null as zero items only in mode 1 and in the WeatherConditionStats
        // mode.
        items = null
    }

    fun setItems(newItems: List<Any?>) {
        when (viewType) {
            // In mode 0 this method swaps the list without sending any change notification.
            0 -> {
                items = newItems
            }
            else -> {
                // The old list, which may be null, is compared with the new one by
                // WidgetsDiffCallback.
                val diffUtil = WidgetsDiffCallback(items as List<Any?>?, newItems, 2)
                val diffResult = DiffUtil.calculateDiff(diffUtil)
                // items is replaced before diffResult.dispatchUpdatesTo(this), so anything that
                // call triggers on this adapter reads the new list.
                items = newItems
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (items as List<*>).size
            2 -> (items as List<*>).size
            // Only mode 1 guards against null items, reporting 0.
            1 -> (items as List<*>?)?.size ?: 0
            else -> (items as WeatherConditionStats?)?.counts?.size ?: 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Each entry is a Number truncated to Int, so 2.7 becomes level 2.
                val geomagneticItem = ((items as List<*>)[position] as Number).toInt()
                val geomagneticHolder = holder as GeomagneticViewHolder
                val geomagneticItemContext = geomagneticHolder.itemView.context
                // Drawable for the geomagnetic level
                val resID: Int = when {
                    geomagneticItem <= 0 -> 2131231110
                    geomagneticItem == 1 -> 2131231111
                    geomagneticItem == 2 -> 2131231112
                    geomagneticItem == 3 -> 2131231113
                    geomagneticItem == 4 -> 2131231115
                    else -> 2131231114
                }
                val drawable = ContextCompat.getDrawable(geomagneticItemContext, resID)
                (geomagneticHolder.binding.firstView as AppCompatImageView).setImageDrawable(drawable)
                (geomagneticHolder.binding.secondView as AppCompatTextView).text = "$geomagneticItem"
            }
            1 -> {
                val moonPhaseHolder = holder as MoonPhaseViewHolder
                // A null list or a null entry skips the bind, so the recycled view keeps the
                // bitmap it already shows.
                items?.let { (it as List<MoonState?>)[position] }?.let { moonPhaseHolder.imageView.setImageBitmap(it.icon) }
            }
            2 -> {
                // Each LabelWithIcon supplies the icon resource, the value text and a label
                // resolved with the view's context.
                val statsItem = (items as List<LabelWithIcon>)[position]
                val statsViewHolder = holder as MainStatsViewHolder
                (statsViewHolder.binding.firstView as AppCompatImageView).apply {
                    setImageDrawable(ViewUtils.getDrawable(statsViewHolder.itemView.context, statsItem.iconResId))
                }
                (statsViewHolder.binding.secondView as AppCompatTextView).apply { text = statsItem.data }
                val context = statsViewHolder.itemView.context
                statsViewHolder.binding.label.apply { text = statsItem.getLabel(context) }
            }
            else -> {
                val holderContext = holder.itemView.context
                val item = items as WeatherConditionStats
                // counts and types are parallel lists read at the same position, and count also
                // decides the size reported by getItemCount.
                val count = (item.counts[position] as Number).toInt()
                val type = item.types[position] as WeatherConditionStatsType
                val conditionHolder = holder as WeatherConditionViewHolder
                (conditionHolder.binding.secondView as AppCompatImageView).apply { setImageDrawable(ContextCompat.getDrawable(holderContext, type.iconRes)) }
                conditionHolder.binding.label.apply { text = "$count" }
                (conditionHolder.binding.firstView as AppCompatTextView).apply { this.text = holderContext.resources.getQuantityText(type.textRes, count).toString() }
                // Adds 10dp of bottom padding to every row but the last, so with 4 items positions
                // 0 to 2 get it.
                if (position < itemCount - 1) {
                    conditionHolder.itemView.setPaddingRelative(0, 0, 0, ViewHelpers.dpToPx(holderContext, 10))
                }
            }
        }
    }

    /**
     * Dispatches on the constructor's mode rather than the viewType parameter, so one adapter
     * creates a single holder type for all its rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val viewHolder = GeomagneticViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.geomagnetic_forecast_item, parent, false)
                )
                viewHolder
            }
            1 -> {
                // The side padding comes from a dimension resource and is truncated to whole
                // pixels.
                val px = ViewUtils.getDimension(parent.context, 2131166164).toInt()
                val imageView =
                    AppCompatImageView(parent.context, null).apply {
                        // The moon image fills the parent's width and wraps its height.
                        val relativeParams =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        setPaddingRelative(px, 0, px, 0)
                        layoutParams = relativeParams
                    }
                val viewHolder = MoonPhaseViewHolder(imageView)
                viewHolder
            }
            2 -> {
                val viewHolder = MainStatsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.forecast_30_day_main_stats_item, parent, false)
                )
                viewHolder
            }
            else -> {
                val weatherConditionStatsViewHolder = WeatherConditionViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.weather_condition_stats_layout, parent, false)
                )
                weatherConditionStatsViewHolder
            }
        }
    }


}
