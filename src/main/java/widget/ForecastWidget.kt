package widget

import androidx.fragment.app.FragmentActivity
import app.place.PlaceForecast
import lifecycle.LifecycleAware

/**
 * A card that shows the forecast of the place on the forecast screen.
 */
interface ForecastWidget : LifecycleAware {
    fun setForecast(activity: FragmentActivity, placeForecast: PlaceForecast)
}
