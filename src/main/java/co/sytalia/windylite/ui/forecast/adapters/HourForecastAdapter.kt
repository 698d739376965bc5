/*
 * Binds a list of forecast items into rows whose alternating backgrounds come from
 * AlternateColorAdapter. An IntervalForecast shows temperature, wind speed, a rotated
 * wind-direction arrow and a condition icon; a SunData shows a sunrise or sunset marker; any other
 * item kind gets only its time text. Rows come from one layout, so every holder is an
 * HourForecastViewHolder.
 */
package co.sytalia.windylite.ui.forecast.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.ui.forecast.AlternateColorAdapter
import co.sytalia.windylite.ui.forecast.ForecastBackgroundView
import com.cynovik.weather.R
import forecast.ForecastItem
import forecast.IntervalForecast
import forecast.SunData
import unitvalue.UnitValue

class HourForecastAdapter(context: Context) : AlternateColorAdapter(context) {

    /**
     * Odd rows get color 0; even rows keep the inherited alternativeColor.
     */
    protected override fun getMainColor(): Int = 0

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_hour_forecast_row, parent, false)
        return HourForecastViewHolder(view)
    }

    override fun onBindAlternateColorViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as HourForecastViewHolder) {
            val forecastItem = items[position]
            binding.time.text = forecastItem.localizedName
            val context = itemView.context
            // Recycled rows may last have shown the other kind of item, so each branch resets the
            // visibility and rotation that the other branch changes. For example, hourCondition
            // rotation returns to 0 after a sunset row flipped it.
            if(forecastItem is IntervalForecast) {
                binding.infoView.setText(
                        UnitValue.format(forecastItem.temperature, false, context, 2))
                binding.bottomInfo.text = UnitValue.format(forecastItem.windSpeed, false, context, 3)
                binding.windDirection.rotation = forecastItem.windDirection.value
                binding.hourCondition.setImageResource(forecastItem.toForecastCondition().getIconRes(forecastItem.isDay))
                binding.offset.visibility = View.VISIBLE
                binding.windDirection.visibility = View.VISIBLE
                binding.hourCondition.rotation = 0f
            } else if(forecastItem is SunData) {
                val sunrise = forecastItem.isSunrise
                binding.hourCondition.setImageResource(2131230947)
                // The same icon is used for both events, turned 180 degrees for sunset.
                binding.hourCondition.rotation = if (sunrise) 0f else 180f
                binding.infoView.setImage(if (sunrise) 2131231642 else 2131231643)
                binding.bottomInfo.text = context.getString(if (sunrise) R.string.sunrise else R.string.sunset)
                binding.windDirection.visibility = View.GONE
                binding.offset.visibility = View.GONE
            }
        }
    }
    /**
     * getItemCount and binding read this list by position; replacing or changing it doesn't notify
     * the adapter.
     */
    var items: MutableList<ForecastItem> = mutableListOf()

    /**
     * The cast holds because onCreateViewHolder creates only HourForecastViewHolder; any other
     * holder type would throw here.
     */
    override protected fun findBackgroundView(holder: RecyclerView.ViewHolder): ForecastBackgroundView? {
        return (holder as HourForecastViewHolder).binding.forecastBackgroundView
    }
}
