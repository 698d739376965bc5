/*
 * Binds a Realm-backed list of saved places to RecyclerView rows, showing each place's name and
 * note, plus a temperature and weather icon when a forecast is cached for its id. The places and
 * forecastsByPlaceId properties are plain vars with no setters, so a caller that replaces them
 * must call refresh or another notify method before the rows change. Row taps arrive through
 * onItemClick, which logs an analytics event and passes the place to the fragment's listener.
 */
package co.sytalia.windylite.ui.forecast.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.forecast.AlternateColorAdapter
import co.sytalia.windylite.ui.forecast.ForecastBackgroundView
import co.sytalia.windylite.ui.forecast.ForecastFragment
import co.sytalia.windylite.util.OnItemClickListener
import co.sytalia.windylite.util.ViewUtils
import android.view.LayoutInflater
import com.cynovik.weather.R
import forecast.FavoriteForecast
import io.realm.RealmResults
import unitvalue.UnitValue

class ForecastPlacesAdapter(
    onFavoriteActionListener: ForecastFragment,
    context: Context,
    val analyticsManager: AnalyticsManager,
) : AlternateColorAdapter(context),
    OnItemClickListener {


    private val mainColor: Int = ViewUtils.getColor(context, R.color.colorPrimary)
    /**
     * The fragment passed in is kept under its RenameDialogListener type; SwipeActionListener
     * reaches this property through the fragment's adapter to report button taps.
     */
    val favoriteActionListener: RenameDialogListener = onFavoriteActionListener
    var places: RealmResults<Place>? = null
    /**
     * Keyed by Place.id; a place with no entry here shows neither a temperature nor an icon.
     */
    var forecastsByPlaceId: Map<String, FavoriteForecast>? = null

    override fun findBackgroundView(viewHolder: RecyclerView.ViewHolder): ForecastBackgroundView =
        (viewHolder as FavoritesViewHolder).binding.forecastBackgroundView

    override fun getItemCount(): Int =
        places?.size ?: 0

    override fun getMainColor(): Int = mainColor

    override fun onBindAlternateColorViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FavoritesViewHolder
        val places = this.places
        // With no data bound, the row is hidden rather than filled.
        if (places == null) {
            holder.itemView.isVisible = false
            return
        }
        // getItemCount only reports rows while places is set, so position falls inside the results
        // here.
        val place = places[position]!!
        val binding = holder.binding
        val context = holder.itemView.context

        binding.tvPlaceName.text = place.getDisplayName(context)
        binding.tvPlaceDescription.text = place.note
        binding.bg.isVisible = true

        with(binding) {
            val forecastByPlaceId = forecastsByPlaceId?.get(place.id)
            if (forecastByPlaceId != null) {
                with(forecastByPlaceId) {
                    val temperature = temperature
                    if (temperature != null) {
                        // Shown without its unit and with at most two fraction digits.
                        tvTemperature.text = UnitValue.format(
                            value = temperature,
                            withUnit = false,
                            context = context,
                            maxFractionDigits = 2
                        )
                        // isInvisible keeps the view's space in the layout, so a row keeps the
                        // same shape whether or not a value is shown.
                        tvTemperature.isInvisible = false
                    } else {
                        tvTemperature.isInvisible = true
                    }

                    val weatherState = weatherState
                    if (weatherState != null) {
                        imgWeather.setImageResource(weatherState.getIconRes(isDay!!))
                        imgWeather.isInvisible = false
                    } else {
                        imgWeather.isInvisible = true
                    }
                }
            } else {
                tvTemperature.isInvisible = true
                imgWeather.isInvisible = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FavoritesViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_navigation_drawer_item,
                parent,
                false
            ),
            this
        )

    /**
     * A tap that no longer resolves to a place is dropped before any analytics event is sent.
     */
    override fun onItemClick(position: Int) {
        val places = places ?: return
        val place = places[position] ?: return
        analyticsManager.sendEvent(null, "click_fav_spot")
        favoriteActionListener.onFavoriteSelected(place)
    }

    /**
     * Rebinds every row in place, for example after new forecasts are assigned, without a
     * structural change to the list; an empty or unset list does nothing.
     */
    fun refresh() {
        val places = places ?: return
        if (places.isNotEmpty()) {
            notifyItemRangeChanged(0, places.size)
        }
    }

}
