/*
 * Process-wide forecast settings: model reads an atomically swappable reference that starts at
 * ECMWF, and step is fixed at Hour.
 */
package forecast

import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.forecast.ForecastStep

import java.util.concurrent.atomic.AtomicReference

object ForecastSettings {
    val modelRef = AtomicReference(WeatherModel.ECMWF)
    val model: WeatherModel get() = modelRef.get()
    val step = ForecastStep.Hour
}
