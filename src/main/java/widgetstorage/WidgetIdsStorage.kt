package widgetstorage

import android.appwidget.AppWidgetManager
import android.content.Context
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.CustomWidgetLayouts
import com.cynovik.weather.R

/**
 * The app's widget id registry: the ids the home screen holds for this package's providers, read
 * from [AppWidgetManager]. The second argument is the call sites' own and selects nothing.
 */
class WidgetIdsStorage(private val context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) {

    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    /**
     * Every widget of every provider of this package.
     */
    fun getAllIds(): List<Int> =
        appWidgetManager.installedProviders
            .filter { it.provider.packageName == context.packageName }
            .flatMap { appWidgetManager.getAppWidgetIds(it.provider).toList() }
            .distinct()

    fun allWidgetIds(): ArrayList<Int> = ArrayList(getAllIds())

    /**
     * The widgets drawn by WeatherWidget (the basic and the wind layout).
     */
    fun getWidgetIds(): List<Int> =
        idsWithLayouts(listOf(R.layout.now_weather_basic_widget, R.layout.now_weather_widget))

    /**
     * The days widgets.
     */
    fun widgetIds(): ArrayList<Int> =
        ArrayList(idsWithLayouts(listOf(R.layout.days_vetical_widget, R.layout.days_horizontal_big_widget)))

    /**
     * The ids by widget size, as the older update path (UpdateWidgetService) reads them: the basic
     * widgets, the custom now widgets and the days widgets.
     */
    fun getSmallWidgetIds(): List<Int> = getWidgetIds()

    fun getMediumWidgetIds(): List<Int> = idsWithLayouts(CustomWidgetLayouts.layoutIds())

    fun getLargeWidgetIds(): List<Int> = widgetIds()

    /**
     * The widgets whose provider's initial layout is one of [layouts].
     */
    fun idsWithLayouts(layouts: Collection<Int>): List<Int> =
        getAllIds().filter { id -> appWidgetManager.getAppWidgetInfo(id)?.initialLayout in layouts }
}
