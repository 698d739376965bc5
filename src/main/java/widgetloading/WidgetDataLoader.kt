/*
 * Maps a widget's stored WidgetData to the presentation data its RemoteViews are built from. It
 * draws the background, Pro overlay and wind arrow bitmaps through the renderer on every call, and
 * on removal it clears both the widget's weather and its settings.
 */
package widgetloading

import widget2.DailyForecast
import widget2.WeatherWidgetPresentationData
import widgetdata.ConfigurationRepository
import widgetdata.WeatherDataSource
import widgetrendering.WidgetBitmapRenderer

/**
 * Turns a widget's stored data into what its views show. A widget without stored data gets null
 * (it keeps its last views).
 */
class WidgetDataLoader(
    private val weatherDataSource: WeatherDataSource,
    private val configurationRepository: ConfigurationRepository,
    private val widgetBitmapRenderer: WidgetBitmapRenderer
) {

    fun getWidgetData(appWidgetId: Int, layoutResource: Int): WeatherWidgetPresentationData? {
        val data = weatherDataSource.getWidgetData(appWidgetId) ?: return null
        // The wind arrow is drawn only when degrees is present, in the text colour; otherwise
        // windArrow stays null. layoutResource is passed through unchanged.
        return WeatherWidgetPresentationData(
            textColor = data.textColor,
            locationName = data.name,
            background = widgetBitmapRenderer.background(data.backgroundColor, data.transparency),
            proBackground = widgetBitmapRenderer.proBackground(),
            weatherConditionIconRes = data.weatherStateRes,
            temperature = data.temp,
            temperatureDay = data.maxTempToday,
            temperatureNight = data.minTempToday,
            windDirectionString = data.direction,
            windSpeedString = data.windPower,
            windArrow = data.degrees?.let { widgetBitmapRenderer.windArrow(it, data.textColor) },
            forecastLoaded = data.isUpdated,
            latLng = data.location,
            layoutResource = layoutResource,
            days = data.dayForecastItemList.mapTo(ArrayList()) {
                // Each stored day becomes one row, in stored order, in a fresh ArrayList.
                DailyForecast(day = it.date, temperature = it.avgTemp, conditionIcon = it.iconRes)
            }
        )
    }

    /**
     * Forgets a removed widget: its weather and its settings.
     */
    fun deleteWidgetData(appWidgetId: Int) {
        // The two removals touch separate preferences files, weather first and then settings; each
        // write is applied asynchronously.
        weatherDataSource.deleteWidgetData(appWidgetId)
        configurationRepository.deleteConfiguration(appWidgetId)
    }
}
