package widgetstorage

import android.appwidget.AppWidgetManager
import android.content.Context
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
     * The widgets whose provider's initial layout is one of [layouts].
     */
    fun idsWithLayouts(layouts: Collection<Int>): List<Int> =
        getAllIds().filter { id -> appWidgetManager.getAppWidgetInfo(id)?.initialLayout in layouts }
}
