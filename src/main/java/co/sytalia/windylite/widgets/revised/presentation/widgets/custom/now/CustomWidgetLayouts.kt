package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now

import com.cynovik.weather.R

/**
 * The initial layouts of the four custom now widgets (Small, Slim, Standard, Vertical).
 */
object CustomWidgetLayouts {
    fun layoutIds(): ArrayList<Int> = arrayListOf(
        R.layout.now_weather_widget_default,
        R.layout.widget_custom_slim,
        R.layout.now_weather_widget_horizontal_big,
        R.layout.now_weather_widget_vertical
    )
}
