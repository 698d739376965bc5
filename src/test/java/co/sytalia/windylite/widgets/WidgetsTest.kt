/*
 * Runs the home-screen widgets end to end in the manifest's App. A widget id is bound on the
 * shadow AppWidgetManager, and its configuration activity is started with EXTRA_APPWIDGET_ID. Riga
 * is then chosen through the place dialog and a returned search result, and Add saves it. The
 * tests read the RemoteViews that the manager holds for that id. They compare these with the
 * forecast that App's repository cached for Riga, or lay them out at the size the provider
 * declares and check every text. setUp gives each test a WorkManager bound to this test's App.
 */
package co.sytalia.windylite.widgets

import co.sytalia.windylite.ui.ScreenTest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.BaseAdapter
import android.widget.ListView
import android.view.ViewGroup
import android.widget.TextView
import co.sytalia.windylite.App
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.search.list.SearchActivity
import co.sytalia.windylite.widgets.place.SelectPlaceDialogFragment
import co.sytalia.windylite.ui.pro.BuyProActivity
import co.sytalia.windylite.widgets.revised.presentation.configuration.CustomWidgetConfigurationActivity
import co.sytalia.windylite.widgets.revised.presentation.configuration.DefaultWidgetConfigurationActivity
import co.sytalia.windylite.widgets.revised.presentation.configuration.WidgetConfigurationActivity
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.SlimWidget
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.SmallWidget
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.StandardWidget
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.VerticalWidget
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.DaysVerticalWidget
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.DaysHorizontalBigWidget
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.adapter.DaysWidgetService
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.widgets.launcher.WidgetLaunchActivity
import co.sytalia.windylite.widgets.revised.presentation.widgets.main.BasicWeatherWidget
import co.sytalia.windylite.widgets.revised.presentation.widgets.main.WeatherWidget
import android.view.View
import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.Rect
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import org.robolectric.annotation.GraphicsMode
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.forecast.ForecastUtils
import org.junit.Assert.assertFalse
import preferences.isMyLocationColumnName
import preferences.latColumnName
import preferences.lonColumnName
import preferences.nameColumnName
import widgetdata.ConfigurationRepository
import com.cynovik.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home-screen widgets as the launcher hosts them: App from the manifest, the configuration activity started
 * with EXTRA_APPWIDGET_ID, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest : ScreenTest() {

    /**
     * The manifest's App, which Robolectric creates for this test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the component is read from the App at each use; the cast reaches the generated
     * component's providers directly.
     */
    private val graph get() = (app as App).generatedComponent() as DaggerAppComponent

    /**
     * Replaces any WorkManager left by an earlier test with one on this App, before anything
     * enqueues work.
     */
    @Before
    fun setUp() = freshWorkManager(app as App)

    /** Puts widget [widgetId] of [provider] on the home screen and adds it for Riga on its configuration screen. */
    private fun addForRiga(widgetId: Int, provider: Class<*>, layout: Int, activityClass: Class<out WidgetConfigurationActivity>): WidgetConfigurationActivity {
        // Bound first, so the id the activity receives already belongs to an installed provider.
        addWidget(app, widgetId, provider.name, layout)
        val activity = Robolectric.buildActivity(activityClass, Intent(app, activityClass).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
            .setup().get()
        // A place is chosen before Add is clicked.
        pickRiga(activity)
        activity.binding.addButton.performClick()
        return activity
    }

    /** Taps the place row, picks "Pick a place" in the dialog and answers the search screen with Riga. */
    private fun pickRiga(activity: WidgetConfigurationActivity) {
        // The click opens SelectPlaceDialogFragment. Idling commits the fragment transaction, so
        // the dialog can be found by its tag.
        activity.binding.locationSelector.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("select_place_dialog") as SelectPlaceDialogFragment
        val list = dialog.requireView() as ListView
        // Measured and laid out at 1000 by 1000, so the list has a size before its item is
        // clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Exactly two options, in this order, so index 1 below is "Pick a place".
        assertEquals(listOf("My location", "Pick a place"), (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() })
        // performItemClick calls the list's item-click listener as a tap on row 1 would.
        list.performItemClick(list.adapter.getView(1, null, list), 1, list.adapter.getItemId(1))
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing "Pick a place" starts SearchActivity for a result. Robolectric records the
        // start instead of running the activity.
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, search.intent.component!!.className)
        val riga = Place(latitude = 56.95, longitude = 24.1, name = "Riga")
        // Answers the recorded request with Riga under "search_result", the same key that
        // SearchActivityTest reads from SearchActivity.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("search_result", riga))
    }

    @Test
    fun aBasicWidgetConfiguredForAPlaceShowsTheServersCurrentWeather() {
        val activity = addForRiga(5, BasicWeatherWidget::class.java, R.layout.now_weather_basic_widget, DefaultWidgetConfigurationActivity::class.java)
        // The configuration screen returns its widget id in the OK result.
        assertEquals(5, okResult(activity).getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // The views the provider last pushed for id 5, applied.
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(5)
        // The coordinates go through Float first, because the configuration stores them as floats
        // (see the putFloat calls below). The lookup therefore uses the values the widget saved,
        // not exactly 56.95 and 24.1.
        val now = graph.forecastRepositoryProvider.get().getCachedForecast(56.95f.toDouble(), 24.1f.toDouble())!!.interpolatedNow()!!
        assertEquals("Riga", view.findViewById<TextView>(R.id.now_widget_name).text.toString())
        assertEquals(now.temperature.format(app, false, false), view.findViewById<TextView>(R.id.now_widget_temperature).text.toString())
        // The temperature takes the style's text colour, as the name does (the card is the style's colour).
        assertEquals(view.findViewById<TextView>(R.id.now_widget_name).currentTextColor, view.findViewById<TextView>(R.id.now_widget_temperature).currentTextColor)
        // A non-empty request log shows that the widget's data passed through the server.
        assertTrue(server.requests.isNotEmpty())
    }

    /** The texts of [widget]'s forecast row, laid out: each starts after the one before it in its line ends. */
    private fun assertRowTextsApart(widget: View) {
        texts(widget)
        val row = textViews(widget.findViewById(R.id.now_widget_forecast))
        // Needs at least three texts. left and right are measured within each view's parent, so
        // only neighbours that share a parent are compared, and the later one must start strictly
        // after the earlier one ends.
        assertTrue(row.size >= 3 && row.zipWithNext().all { (a, b) -> a.parent !== b.parent || b.left > a.right })
    }

    @Test
    fun aWindWidgetShowsItsWindDirectionApartFromItsSpeed() {
        // WeatherWidget's forecast row holds the wind direction and the speed as separate texts.
        okResult(addForRiga(6, WeatherWidget::class.java, R.layout.now_weather_widget, DefaultWidgetConfigurationActivity::class.java))
        assertRowTextsApart(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(6))
    }

    @Test
    fun aFreeUsersCustomWidgetOpensThePaywallAndAfterTheWorkersRefreshShowsItsProView() {
        // A free user adds a custom widget: Add opens BuyProActivity instead, and nothing is saved
        // for id 8.
        val activity = addForRiga(8, SlimWidget::class.java, R.layout.widget_custom_slim, CustomWidgetConfigurationActivity::class.java)

        assertEquals(BuyProActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val store = ConfigurationRepository(app).storage.getSharedPreferences()
        assertFalse(store.contains(8.isMyLocationColumnName()))

        // As it was saved while the user was Pro; the widgets' reload button asks for a forced update.
        store.edit().putString(8.nameColumnName(), "Riga").putBoolean(8.isMyLocationColumnName(), false)
            .putFloat(8.latColumnName(), 56.95f).putFloat(8.lonColumnName(), 24.1f).commit()
        app.sendBroadcast(ForecastUtils.createWidgetUpdateIntent(app))
        // Waits until the broadcast's handling has enqueued the one-time work tagged
        // update_widget_once.
        assertTrue(await { WorkManager.getInstance(app).getWorkInfosByTag("update_widget_once").get().isNotEmpty() })
        // runEnqueuedWork starts the work on a separate thread, then idles the main looper and
        // polls every 20 ms for up to 5 s until the work finishes.
        assertEquals(WorkInfo.State.SUCCEEDED, runEnqueuedWork(app, "update_widget_once"))
        // Runs any widget update posted to the main looper before the view is read.
        shadowOf(Looper.getMainLooper()).idle()

        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(8)
        assertEquals("Riga", view.findViewById<TextView>(R.id.now_widget_name).text.toString())
        // The user is still free, so the refreshed view shows the Pro overlay and its text.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.proView).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.proText).visibility)
    }

    @Test
    fun aProUsersDaysWidgetListsOneRowADay() {
        // Pro is set first, so the custom configuration screen saves the widget instead of opening
        // the paywall.
        graph.userDataRepositoryProvider.get().setPro(true)
        val activity = addForRiga(9, DaysHorizontalBigWidget::class.java, R.layout.days_horizontal_big_widget, CustomWidgetConfigurationActivity::class.java)
        okResult(activity)
        val widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(9)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.proView).visibility)
        assertRowTextsApart(widget)
        // The days list is a RemoteViews collection, so its rows come from DaysWidgetService's
        // factory, not from the widget's own view.
        val rows = dayRows(9, R.layout.days_horizontal_big_widget, FrameLayout(app))
        val days = rows.map { it.findViewById<TextView>(R.id.day).text.toString() }
        assertEquals(5, days.size)
        // Five rows with five distinct day labels: one row for each day.
        assertEquals(5, days.distinct().size)
        assertTrue(days.none { it.isBlank() } && rows.all { it.findViewById<TextView>(R.id.temperature).text.isNotBlank() })
        // In every row, the day and the temperature share one colour.
        assertTrue(rows.all { it.findViewById<TextView>(R.id.day).currentTextColor == it.findViewById<TextView>(R.id.temperature).currentTextColor })
    }

    /** The days list's rows, from the adapter the days presenter sets on R.id.days, as the launcher fills it. */
    private fun dayRows(widgetId: Int, layout: Int, parent: ViewGroup): List<View> {
        // The service reads the widget id and the layout from these extras; "layot_key" is the
        // name that the service expects.
        val intent = Intent(app, DaysWidgetService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra("layot_key", layout)
        // Builds and creates the service, then asks it for a RemoteViewsFactory, as a launcher's
        // host would.
        val factory = Robolectric.buildService(DaysWidgetService::class.java, intent).create().get().onGetViewFactory(intent)
        // Called first, as a host does, before the count and the rows are read.
        factory.onDataSetChanged()
        // Each row's RemoteViews is applied under the given parent, so the row gets layout params
        // of that parent's type.
        return (0 until factory.count).map { factory.getViewAt(it).apply(app, parent) }
    }

    /** [provider]'s size as its XML declares it (minWidth x minHeight, as a launcher places it), its layout and configuration screen. */
    private fun declared(provider: Class<*>): Triple<Pair<Int, Int>, Int, Class<out WidgetConfigurationActivity>> {
        // The provider's XML resource id is stored in the receiver's meta-data under
        // android.appwidget.provider.
        val xml = app.packageManager.getReceiverInfo(ComponentName(app, provider), PackageManager.GET_META_DATA).metaData.getInt("android.appwidget.provider")
        // Skips forward to the first start tag, the provider element, so that its attributes can
        // be read.
        val parser = app.resources.getXml(xml).apply { while (next() != XmlPullParser.START_TAG) continue }
        // Resolving through styled attributes turns dp sizes into pixels and resolves the layout
        // reference.
        val declared = app.obtainStyledAttributes(Xml.asAttributeSet(parser), intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.initialLayout))
        @Suppress("UNCHECKED_CAST")
        val configure = Class.forName(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "configure")) as Class<out WidgetConfigurationActivity>
        // Any attribute that is missing comes back as 0.
        return Triple(declared.getDimensionPixelSize(0, 0) to declared.getDimensionPixelSize(1, 0), declared.getResourceId(2, 0), configure)
    }

    private fun layOut(widget: View, w: Int, h: Int) {
        // EXACTLY forces the widget to the given pixel size, whatever its layout asks for.
        widget.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        widget.layout(0, 0, w, h)
    }

    /**
     * Each kind, placed at the size its provider XML declares (minWidth x minHeight, as a launcher places it) and
     * added for Riga on its configuration screen: every text it shows reads whole (no wrapped or cut line, inside
     * the widget) and stands apart from the others (the Reload button too).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachWidgetKindShowsItsTextsWholeAtItsDeclaredSize() {
        // Pro is set, so the custom kinds save their configuration instead of opening the paywall.
        graph.userDataRepositoryProvider.get().setPro(true)
        val kinds = listOf(BasicWeatherWidget::class.java, WeatherWidget::class.java, SmallWidget::class.java, SlimWidget::class.java,
            StandardWidget::class.java, VerticalWidget::class.java, DaysVerticalWidget::class.java, DaysHorizontalBigWidget::class.java)
        // Collects the failing texts of all eight kinds before asserting, so a single run reports
        // every one. Ids 20 to 27 keep the kinds' widgets apart.
        val faults = kinds.withIndex().flatMap { (i, provider) ->
            val (size, layout, configure) = declared(provider)
            val (w, h) = size
            okResult(addForRiga(20 + i, provider, layout, configure))
            val widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(20 + i)
            layOut(widget, w, h)
            // Each text's visible rectangle in window coordinates, clipped by whatever its
            // ancestors show.
            val shown = textViews(widget).associateWith { Rect().apply { it.getGlobalVisibleRect(this) } }
            assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.now_widget_forecast).visibility)
            // A text fails if it is clipped, if it wraps onto more lines than its text has, if its
            // laid-out text plus padding is taller than the view, or if its rectangle, widened by
            // 1 px on each side, meets another text's. Rect.intersects ignores shared edges:
            // [0,50] and [50,90] pass, but widened to [-1,51] they meet, so texts that touch are
            // caught.
            shown.filter { (text, rect) ->
                rect.width() != text.width || rect.height() != text.height || text.lineCount != text.text.lines().size ||
                    text.layout.height + text.totalPaddingTop + text.totalPaddingBottom > text.height ||
                    shown.any { (other, at) -> other !== text && Rect.intersects(Rect(rect).apply { inset(-1, 0) }, at) }
            }.map { "${provider.simpleName} ${w}x$h: ${it.key.text}" }
        }
        // Each failure names its kind, its size and its text.
        assertEquals(emptyList<String>(), faults)
    }

    /** Each days widget, at its declared size and one grid cell (70 dp) up, with its list scrolled to its end. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDaysWidgetsLastDayReadsClearOfReloadWithTheListAtItsEnd() {
        graph.userDataRepositoryProvider.get().setPro(true)
        // 70 dp in pixels at the display's density, for example 140 at a density of 2.0.
        val cell = (70 * app.resources.displayMetrics.density).toInt()
        val faults = listOf(DaysVerticalWidget::class.java, DaysHorizontalBigWidget::class.java).withIndex().flatMap { (i, provider) ->
            val (size, layout, configure) = declared(provider)
            okResult(addForRiga(30 + i, provider, layout, configure))
            val widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(30 + i)
            val list = widget.findViewById<ListView>(R.id.days)
            // The rows are applied with the ListView as parent, so they carry list layout params.
            val rows = dayRows(30 + i, layout, list)
            // A plain adapter over the prepared rows lets the ListView lay them out and scroll
            // through them.
            list.adapter = object : BaseAdapter() {
                override fun getCount() = rows.size
                override fun getItem(position: Int) = rows[position]
                override fun getItemId(position: Int) = position.toLong()
                override fun getView(position: Int, convertView: View?, parent: ViewGroup) = rows[position]
            }
            // Checked at the declared size and again one cell larger in each direction. mapNotNull
            // keeps only the failures.
            listOf(0, cell).mapNotNull { up ->
                layOut(widget, size.first + up, size.second + up)
                list.setSelection(rows.size - 1)
                layOut(widget, size.first + up, size.second + up)
                val last = rows.last().findViewById<TextView>(R.id.temperature)
                val (at, reload) = listOf(last, widget.findViewById(R.id.now_widget_reload)).map { Rect().apply { it.getGlobalVisibleRect(this) } }
                // Passes only when the last temperature is fully visible (its visible height
                // equals its height) and does not meet the Reload button.
                if (at.height() == last.height && !Rect.intersects(at, reload)) null
                else "${provider.simpleName} +$up: ${last.text} at $at, Reload at $reload"
            }
        }
        assertEquals(emptyList<String>(), faults)
    }

    @Test
    fun theWidgetGuideListsThePresetsWithTheProOnesMarkedForAFreeUser() {
        // As the forecast screen's drawer item starts it (WidgetGuideAction).
        val guide = Robolectric.buildActivity(WidgetLaunchActivity::class.java, Intent(app, WidgetLaunchActivity::class.java)).setup().get()
        val list = guide.findViewById<RecyclerView>(R.id.widgetPresets)
        // Laid out 10000 px tall, so a view holder is bound for every preset and
        // findViewHolderForAdapterPosition finds each of them.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 10000)
        val pro = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.widgetPro).visibility == View.VISIBLE
        }
        // Eight presets: the first two are free, and the other six carry the Pro mark.
        assertEquals(listOf(false, false, true, true, true, true, true, true), pro)
        val size = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.widgetSize)
        // The size label must meet 4.5:1 contrast against the list's background, which the cast
        // requires to be a ColorDrawable.
        assertTrue(ColorUtils.calculateContrast(size.currentTextColor, (list.background as ColorDrawable).color) >= 4.5)
    }
}
