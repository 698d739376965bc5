/*
 * Factory function that builds a new HourForecastAdapter bound to the stored context on every
 * call.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.content.Context
import co.sytalia.windylite.ui.forecast.adapters.HourForecastAdapter

private class DayAdapterFactory(
    private val context: Context
) : () -> HourForecastAdapter {
    override fun invoke(): HourForecastAdapter {
        return HourForecastAdapter(context)
    }
}
