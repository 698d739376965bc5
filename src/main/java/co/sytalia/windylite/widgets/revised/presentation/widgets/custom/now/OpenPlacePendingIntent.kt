/*
 * A () -> Intent that builds the intent only when invoked. Pro users open the main screen on the
 * widget's coordinates, or on its source when no coordinates are set. Both targets are tagged
 * "from_weather_widget" with the layout. Everyone else is sent to the purchase screen.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now

import android.content.Context
import android.content.Intent
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.pro.BuyProActivity
import widget2.WeatherWidgetPresentationData

class OpenPlacePendingIntent(
    val isPro: Boolean,
    val data: WeatherWidgetPresentationData,
    val context: Context
) : () -> Intent {
    override fun invoke(): Intent {
        return if (isPro) {
            val coordinates = data.latLng
            val layoutResource = data.layoutResource
            if (coordinates != null) {
                MainActivity.createLocationIntent(
                    context,
                    coordinates,
                    "from_weather_widget",
                    layoutResource
                )
            } else {
                MainActivity.createSourceIntent(context, "from_weather_widget", layoutResource)
            }
        } else {
            // Non-pro users are sent to the pro purchase screen
            BuyProActivity.createIntent(context, arrayListOf("WidgetOnHomeScreen"))
        }
    }
}
