package co.sytalia.windylite.ui.weather

import android.app.Application

/** One per process (ForecastUtils.getWeatherDataProvider): the application the weather data is read for. */
class WeatherDataProvider(val application: Application) {
    companion object {
        @Volatile
        var instance: WeatherDataProvider? = null
    }
}
