/*
 * Builds the legend entries for a map forecast request and hands them to the listener.
 * loadLegendForState does the work on the Default dispatcher, then calls listener.setLegendItems
 * on the Main dispatcher with the same request it was given, so the receiver can match the result
 * to a state. Wind layers take their values and colors from the wind color cache. Other layers
 * take a fixed list of levels colored by the precipitation cache, and rain requests use three
 * fixed color resources. Every entry color is made opaque by blending it onto white.
 */
package co.sytalia.windylite.ui.map.legend.repository

import android.app.Application
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.alpha
import com.cynovik.weather.R
import unitvalue.TypedUnitValue
import unitvalue.UnitValue
import maplegend.ForecastRequest
import maplegend.LayerForecastRequest
import maplegend.LegendItem
import maplegend.RainForecastRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cynovik.map.color.PrateMapDataColorCache
import cynovik.map.color.WindMapDataColorCache
import cynovik.map.data.LayerType
import java.text.DecimalFormat
import java.util.TreeSet

class MapLegendRepository(private val application: Application,
                          private val listener: LegendRepositoryMarker,
                          private val windMapDataColorCache: WindMapDataColorCache,
                          private val prateMapDataColorCache: PrateMapDataColorCache
) {

    /**
     * Resolves the title string and color resource for a fixed entry. A color that is not fully
     * opaque is blended onto white, so 50% black becomes mid gray and the swatch shows as it would
     * over a white background.
     */
    private fun createLegendItem(titleResId: Int, value: Float, colorId: Int): LegendItem {
        val title = application.getString(titleResId)
        var color = ContextCompat.getColor(application, colorId)
        if (color.alpha != 255) {
            color = ColorUtils.compositeColors(color, Color.WHITE)
        }
        return LegendItem(value, title, color)
    }

    fun loadLegendForState(state: ForecastRequest) {
        GlobalScope.launch(Dispatchers.Main) {
            val legendItemsResult = withContext(Dispatchers.Default) {
                // TreeSet keeps entries in LegendItem's comparison order and drops any entry that
                // compares equal to one already added.
                val legendItems = TreeSet<LegendItem>()

                when (state) {
                    is LayerForecastRequest -> {
                        when (state.layerType) {
                            LayerType.Wind -> {
                                // Keys are wind values and values are their colors; each visible
                                // color becomes one entry titled with its key formatted through
                                // TypedUnitValue.
                                windMapDataColorCache.mapColors.forEach { nextColor ->
                                    // Fully transparent colors get no legend entry
                                    if (nextColor.value.alpha != 0) {
                                        val valueStr = TypedUnitValue(3, nextColor.key).format(false, application)

                                        var legendItemColor = nextColor.value
                                        if (legendItemColor.alpha != 255) {
                                            legendItemColor = ColorUtils.compositeColors(legendItemColor, Color.WHITE)
                                        }
                                        val legendItem = LegendItem(nextColor.key, valueStr, legendItemColor)
                                        legendItems.add(legendItem)
                                    }
                                }
                            }
                            else -> {
                                // The pattern keeps at most one decimal and drops a trailing zero,
                                // so 0.2 shows as 0.2 and 15 shows as 15, each followed by the
                                // unit string.
                                val decimalFormat = DecimalFormat("#.#")
                                val valueUnit = application.getString(R.string.unit_mm)

                                levels.forEach {
                                    val valueStr = "${decimalFormat.format(it)}$valueUnit"
                                    // Each level's swatch is the precipitation cache color at
                                    // exactly that value.
                                    var color = prateMapDataColorCache.colorForValue(it)
                                    if (color.alpha != 255) {
                                        color = ColorUtils.compositeColors(color, Color.WHITE)
                                    }
                                    val legendItem = LegendItem(it, valueStr, color)
                                    legendItems.add(legendItem)
                                }
                            }
                        }
                    }
                    is RainForecastRequest -> {
                        // The three rain entries carry the values 0, 1 and 2 rather than measured
                        // amounts.
                        var legendItem = createLegendItem(R.string.weather_condition_rain_1_short, 0F, R.color.radarColorLight)
                        legendItems.add(legendItem)

                        legendItem = createLegendItem(R.string.weather_condition_rain_2_short, 1F, R.color.radarColorModerate)
                        legendItems.add(legendItem)

                        legendItem = createLegendItem(R.string.weather_condition_rain_3_short, 2F, R.color.radarColorHeavy)
                        legendItems.add(legendItem)
                    }
                }

                // toList copies the set in its sorted order, and the request is returned alongside
                // the items.
                return@withContext LegendItemsResult(state, legendItems.toList())
            }
            listener.setLegendItems(legendItemsResult)
        }
    }

    /**
     * Levels used for every layer except wind. The property is declared after the function, but it
     * is initialized when the object is constructed, so it is set before any call can run.
     */
    private val levels = listOf(0.2F, 1F, 5F, 15F, 25F)

}
