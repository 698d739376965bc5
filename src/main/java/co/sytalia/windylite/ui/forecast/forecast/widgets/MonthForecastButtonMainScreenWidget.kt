/*
 * Shows a month forecast button with a calendar icon for places inside CfsBounds and hides it
 * elsewhere. Each setForecast call rechecks the place and installs a click listener built from the
 * current place and activity. The lifecycle callbacks do nothing.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.ui.core.CoreButton
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.util.CfsBounds

import com.cynovik.weather.R
import com.google.android.gms.maps.model.LatLngBounds

import app.place.PlaceForecast
import widget.ForecastWidget

class MonthForecastButtonMainScreenWidget(
    context: Context,
    val userData: UserDataRepository,
    val analyticsManager: AnalyticsManager
) :
    CoreButton(context, null, 0),
    ForecastWidget {


    init {
        setText(R.string.title_month_forecast_forecast)
        setIcon(R.drawable.calendar)
    }

    override fun onVisibilityChanged(isActive: Boolean) {

    }

    override fun onStart() {
    }

    override fun setForecast(
        activity: FragmentActivity,
        placeForecast: PlaceForecast
    ) {
        // A null latLng throws here, and so does a bounds value that is not a LatLngBounds. When
        // the place is outside the bounds, the view goes GONE but keeps any listener set by an
        // earlier call.
        val latLng = placeForecast.latLng!!
        if ((CfsBounds.bounds.value as LatLngBounds).contains(latLng)) {
            visibility = VISIBLE
            setOnClickListener(MonthForecastButtonClickListener(this, placeForecast, activity))
        } else {
            visibility = GONE
        }


    }

    override fun onStop() {

    }

    override fun onPause() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onResume() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {

    }

    override fun onLowMemory() {

    }

    override fun onDestroy() {

    }

}
