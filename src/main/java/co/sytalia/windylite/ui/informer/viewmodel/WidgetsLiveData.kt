/*
 * Builds the widget list for one informer type and publishes it as LiveData. When the first
 * observer becomes active, onActive launches a coroutine in the supplied scope. That coroutine
 * adds a title and a subtitle, then one row per level, and posts the result. UV and AQI rows come
 * from the ranges in their level tables. Geomagnetic rows are the fixed levels 0 to 5, followed by
 * a link button.
 */
package co.sytalia.windylite.ui.informer.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import aqi.AirQualityLevels
import widget.aqi.AqiItem
import widgetlist.Widget
import co.sytalia.windylite.presentation.widgets.buttons.url.UrlWidget
import co.sytalia.windylite.ui.informer.InformerType
import androidx.core.content.ContextCompat
import com.cynovik.weather.R
import widget.geomagnetic.GeomagneticItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import widget.title.WidgetTitle
import urlbutton.UrlButtonData
import uvrisk.UVRisks
import widget.uv.UvItem
import widget.SubtitleWidget

/**
 * The informer type is fixed for each instance, so a different type needs a new instance, as the
 * switchMap in BottomInformerViewModel creates.
 */
class WidgetsLiveData(private val application: Application, private val informerType: InformerType, private val viewModelScope: CoroutineScope) : LiveData<MutableList<Widget>>() {

    /**
     * LiveData calls this each time its active observer count goes from zero to one, so the list
     * is rebuilt and posted again on every reactivation.
     */
    override fun onActive() {
        createWidgetsList()
    }

    private fun createWidgetsList() {
        // If the caller's scope is cancelled before the list is built, nothing is posted.
        viewModelScope.launch {
            val items = when (informerType) {
                InformerType.UV -> {
                    val title = application.getString(R.string.health_informer_uv_title)
                    val subtitle = application.getString(R.string.health_informer_uv_subtitle)
                    val list = mutableListOf<Widget>()
                    list += WidgetTitle(title)
                    list += SubtitleWidget(subtitle)
                    // Each level key is an IntRange, and its bounds become the row label.
                    list += UVRisks.levels.map {
                        val start = it.key.first
                        val end = it.key.last

                        // An open-ended top range ends at Int.MAX_VALUE and is shown as "start+".
                        // For example, 11..Int.MAX_VALUE gives "11+" and 6..7 gives "6-7".
                        val title = if (end == Int.MAX_VALUE)
                            "${start}+"
                        else
                            "$start-$end"

                        // The UV color is passed as UVRisks stores it, with no resource lookup,
                        // while the AQI branch below resolves a color resource.
                        val color = it.value.color
                        val description = application.getString(it.value.description)

                        UvItem(
                            color,
                            description,
                            title
                        )
                    }
                    list
                }
                InformerType.AQI -> {
                    val title = application.getString(R.string.health_informer_aqi_title)
                    val subtitle =
                        application.getString(R.string.health_informer_aqi_subtitle)
                    val list = mutableListOf<Widget>()
                    list += WidgetTitle(title)
                    list += SubtitleWidget(subtitle)
                    list += AirQualityLevels.levels.map {
                        val start = it.key.first
                        val end = it.key.last

                        val title = if (end == Int.MAX_VALUE)
                            "${start}+"
                        else
                            "$start-$end"

                        val levelData = it.value
                        // levelData.color is a color resource id, which is resolved here to an
                        // ARGB int.
                        val color = ContextCompat.getColor(application, levelData.color)
                        // The second argument joins the range label and the localized level title,
                        // so a key of 51..100 reads "51-100. " followed by the title.
                        AqiItem(
                            color,
                            "$title. ${application.getString(levelData.title)}",
                            application.getString(levelData.description)
                        )
                    }
                    list
                }

                InformerType.GEOMAGNETIC -> {
                    val title = application.getString(R.string.health_informer_geomagnetic_title)
                    val subtitle = application.getString(R.string.health_informer_geomagnetic_subtitle)
                    val list = mutableListOf<Widget>()
                    list += WidgetTitle(title)
                    list += SubtitleWidget(subtitle)
                    // The levels are the integers 0 to 5 from this range, not a table, and each
                    // number also becomes the row's value text.
                    list += (0..5).map {
                        val color =
                            when {
                                // With the range 0..5, level 0 takes this first branch and level 5
                                // falls through to the else branches as Extreme.
                                it <= 0 -> R.color.geoMagneticNone
                                it == 1 -> R.color.geoMagneticMinor
                                it == 2 -> R.color.geoMagneticModerate
                                it == 3 -> R.color.geoMagneticStrong
                                it == 4 -> R.color.geoMagneticSevere
                                else -> R.color.geoMagneticExtreme
                            }
                        val title =
                            when {
                                it <= 0 -> R.string.geo_magnetic_level_none
                                it == 1 -> R.string.geo_magnetic_level_minor
                                it == 2 -> R.string.geo_magnetic_level_moderate
                                it == 3 -> R.string.geo_magnetic_level_strong
                                it == 4 -> R.string.geo_magnetic_level_severe
                                else -> R.string.geo_magnetic_level_extreme
                            }
                        // Both ids chosen above are resolved here, and the level number becomes
                        // text, so 3 becomes "3".
                        GeomagneticItem(ContextCompat.getColor(application, color), application.getString(title), it.toString())
                    }

                    val urlButtonTitle = application.getString(R.string.health_informer_storms_button_title)
                    // Only the locale's country code is checked. Country "RU" selects the first
                    // page and every other country the second, whatever the language.
                    val lang = application.resources.configuration.locale.country
                    val buttonUrl = if (lang == "RU")
                        "https://weatherapp.example/what-is-geomagnetic-storm-explanation-in-simple-words-ru.html"
                    else
                        "https://weatherapp.example/what-is-geomagnetic-storm-explanation-in-simple-words-en.html"
                    // The same localized title labels both the widget and its button data.
                    val button = UrlButtonData(buttonUrl, urlButtonTitle)
                    list.add(UrlWidget(urlButtonTitle, button))

                    list
                }
            }

            // postValue can be called from any thread, and LiveData delivers the value to
            // observers on the main thread.
            postValue(items)
        }
    }
}
