/*
 * Click handler for the month forecast button, branching on the user's pro status at click time.
 * Pro users get a content-select analytics record, and the month forecast screen opens with the
 * place's coordinates and name as extras. Other users get a buy-pro analytics event, and the
 * buy-pro screen opens with the list holding "MonthForecast".
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.app.Activity
import android.content.Intent
import android.view.View
import co.sytalia.windylite.analytics.ContentType
import co.sytalia.windylite.ui.month.MonthForecastActivity
import co.sytalia.windylite.ui.pro.BuyProActivity
import app.place.PlaceForecast

internal class MonthForecastButtonClickListener(
    private val widget: MonthForecastButtonMainScreenWidget,
    private val placeForecast: PlaceForecast,
    private val activity: Activity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (widget.userData.isPro()) {
            widget.analyticsManager.logContentSelect(
                placeForecast.placeID,
                placeForecast.placeName,
                ContentType.MonthForecast
            )
            // An explicit intent from the hosting activity; the place fields come from the
            // PlaceForecast given at construction.
            val intent = Intent(activity, MonthForecastActivity::class.java)
            intent.putExtra("latlng", placeForecast.latLng)
            intent.putExtra("name", placeForecast.placeName)
            activity.startActivity(intent)
        } else {
            widget.analyticsManager.sendEvent(null, "buy_pro_screen_opened")
            activity.startActivity(
                BuyProActivity.createIntent(
                    activity,
                    arrayListOf("MonthForecast")
                )
            )
        }
    }
}
