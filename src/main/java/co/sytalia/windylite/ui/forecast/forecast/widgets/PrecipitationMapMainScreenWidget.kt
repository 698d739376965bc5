/*
 * Shows a precipitation map card on the main screen: a header with a title and an info icon, a
 * collapsible hint holding a legend, and a fixed-height frame with a MeteoMapView, an open-map
 * button and a transparent overlay. RelativeLayout rules stack these three blocks through the ids
 * given to the header and the hint. The lifecycle overrides (onCreate, onStart, onResume, onPause,
 * onStop, onDestroy, onSaveInstanceState, onLowMemory) pass straight through to the map view, and
 * setMapData hands it the map data. setForecast points the map at the place, collapses the hint
 * and installs the click listeners that open the full map.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.ui.hint.HintCallback
import co.sytalia.windylite.ui.hint.HintLayout
import co.sytalia.windylite.ui.map.legend.LegendView
import co.sytalia.windylite.ui.map.standalone.MapPlaceInfo
import co.sytalia.windylite.ui.map.standalone.MapDataResult
import co.sytalia.windylite.ui.map.widget.MeteoMapView
import co.sytalia.windylite.util.ViewUtils

import com.cynovik.weather.R

import debug.DebugSettings

import fonts.FontUtils as FontLoader

import maplegend.LayerForecastRequest

import app.place.PlaceForecast

import app.windy.settings.AppSettings

import widget.ForecastWidget
import widget.MapDataWidget

class PrecipitationMapMainScreenWidget(
    context: Context,
    internal val analyticsManager: AnalyticsManager,
    private val debugSettings: DebugSettings
) : RelativeLayout(context), ForecastWidget, MapDataWidget, HintCallback {

    private val mapWidget: MeteoMapView
    private val openMapButton: AppCompatTextView
    private val overlayView: View
    internal val hintLayout: HintLayout

    /**
     * Rebuilt on each setForecast call from the place's coordinates, and null when the place has
     * none. The open listeners receive this widget and can read it from there.
     */
    internal var placeInfo: MapPlaceInfo? = null

    init {
        val horizontalMargin = ViewUtils.getDimension(context, R.dimen.main_screen_horizontal_margin).toInt()
        val headerLayout = LinearLayout(context).apply {
            // The hint's BELOW rule refers to this id, so it must be set before that rule is
            // built.
            id = 7
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMarginStart(horizontalMargin)
                setMarginEnd(horizontalMargin)
                addRule(ALIGN_PARENT_TOP)
            }

            addView(AppCompatTextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                setTextColor(ViewUtils.getColor(context, R.color.colorTextPrimary))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, 2131165884))
                typeface = FontLoader.getFont(context, R.font.bebasneue_regular)
                // Narrow screens get the shorter title string so the header still fits beside the
                // info icon.
                if (co.sytalia.windylite.util.ViewHelpers.isNarrowScreen(context)) {
                    text = context.getString(R.string.title_prate_map_short)
                } else {
                    text = context.getString(R.string.title_prate_map)
                }
                isAllCaps = true
            })
            // This frame has zero width and weight 1, so it takes the header's remaining width.
            // The icon's END gravity inside it pushes the info icon to the far edge.
            addView(FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.0f
                )
                addView(AppCompatImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        Gravity.END
                    )
                scaleType = ImageView.ScaleType.CENTER_CROP
                adjustViewBounds = true
                setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_info_outline_white_24dp))
            })
            })
        }
        hintLayout = HintLayout(context, null, 0).apply {
            // This id serves two purposes: the map frame's BELOW rule uses it, and onShow/onHide
            // use it to recognise the hint.
            id = 8
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                addRule(BELOW, headerLayout.id)
            }
            // The inflated layout must contain R.id.legendView, because the legend is looked up
            // from it further down.
            setHintLayout(R.layout.prate_map_hint_layout)
        }
        mapWidget = MeteoMapView(context)
        // The overlay is added last, so it is drawn above the map and button. Once setForecast
        // gives it a click listener, it becomes clickable and takes touches over the whole map
        // area.
        overlayView = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
        openMapButton = AppCompatTextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Places the button at the bottom centre of the map frame, lifted by a
                // dimension-based bottom margin.
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bottomMargin = ViewUtils.getDimension(context, 2131166161).toInt()
            }
            text = context.getString(R.string.open_map)
            background = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.oval_orange_button_background_small)
            gravity = Gravity.CENTER
            typeface = FontLoader.getFont(context, R.font.bebasneue_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, R.dimen.open_map_button_text_size))
            setTextColor(Color.BLACK)
        }
        addView(headerLayout)
        addView(hintLayout)
        // The map frame has a fixed height from prate_map_height and sits below the hint, so
        // expanding the hint pushes the whole map down.
        addView(FrameLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.getDimension(context, R.dimen.prate_map_height).toInt()).apply {
                val top = ViewUtils.getDimension(context, 2131165890).toInt()
                setMargins(horizontalMargin, top, horizontalMargin, 0)
                addRule(BELOW, hintLayout.id)
            }
            // The add order sets the drawing order: map at the bottom, then the button, then the
            // overlay on top.
            addView(mapWidget)
            addView(openMapButton)
            addView(overlayView)
        })
        val legendView = hintLayout.findViewById<LegendView>(R.id.legendView)
        headerLayout.setOnClickListener {
            analyticsManager.sendEvent(null, "prate_map_info_click")
            // Opens the hint when it is collapsed and closes it when it is open.
            hintLayout.toggle()
        }

        // The legend is set to the Prate layer, matching the precipitation map shown below it.
        legendView.state = LayerForecastRequest(cynovik.map.data.LayerType.Prate)
        // Registers this widget as the hint's callback, so onShow and onHide below receive the
        // hint view.
        hintLayout.onResizeListener = this
    }

    override fun onShow(view: View) {
        // Logs only when the view that changed is the hint, recognised by id 8.
        if (view.id == 8) {
            debugSettings.log("show_prate_hint")
        }
    }

    override fun onHide(view: View) {
        if (view.id == 8) {
            debugSettings.log("hide_prate_hint")
        }
    }

    override fun onPause() {
        mapWidget.onPause()
    }

    override fun setForecast(activity: FragmentActivity, placeForecast: PlaceForecast) {
        // placeInfo is set before the listeners are created, so any later click sees this
        // forecast's coordinates.
        placeInfo = placeForecast.latLng?.let {
            MapPlaceInfo(it)
        }
        mapWidget.location = placeForecast.latLng
        // Each new forecast closes the hint, whatever state it was left in.
        hintLayout.collapse()
        // Both listeners get this widget and the activity. Each setForecast call replaces the
        // listeners set by the previous one.
        overlayView.setOnClickListener(PrecipitationMapOpenListener(this, activity))
        openMapButton.setOnClickListener(PrecipitationMapOpenListener2(this, activity))
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun onResume() {
        mapWidget.onResume()
        // Visibility is recomputed from AppSettings.prateMap on every resume, so a change to the
        // setting shows up once the screen resumes.
        visibility = if (AppSettings.prateMap) View.VISIBLE else View.GONE
    }

    override fun onStop() {
        mapWidget.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapWidget.onSaveInstanceState(outState)
    }

    override fun onStart() {
        mapWidget.onStart()
    }

    override fun onCreate(bundle: Bundle?) {
        mapWidget.onCreate(bundle)
    }

    override fun onDestroy() {
        mapWidget.onDestroy()
    }

    override fun onLowMemory() {
        mapWidget.onLowMemory()
    }

    override fun setMapData(mapDataResult: MapDataResult) {
        mapWidget.mapData = mapDataResult
    }
}
