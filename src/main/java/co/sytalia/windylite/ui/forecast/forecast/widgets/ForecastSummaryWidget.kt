/*
 * Builds a vertical forecast summary block from a place title, an optional second address line,
 * primary and secondary condition views and a banner. The constructor reads A/B values from
 * config.testManager to decide which children are added and how the vertical gaps between them are
 * split. setForecast fills those children from a PlaceForecast, re-reading the same test keys. It
 * also derives a RadarState from the current radar frames and sets the banner's visibility from
 * userData.isPro() and a separate test key.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.ui.forecast.views.PrimaryWeatherConditionsView
import co.sytalia.windylite.ui.forecast.views.SecondaryWeatherConditionsView
import co.sytalia.windylite.ui.map.radar.RadarIntensity
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.ui.pro.widgets.ProBannerView

import com.cynovik.weather.R

import fonts.FontUtils as FontLoader

import app.place.PlaceForecast

import radar.NoPrecipitationState
import radar.RadarContinueState
import radar.RadarStartState
import radar.RadarState
import radar.RadarStopState

import app.social.TimeUtils

import widget.ForecastWidget

class ForecastSummaryWidget(
    context: Context,
    private val userData: UserDataRepository,
    private val config: ConfigManager,
    analyticsManager: AnalyticsManager
) : LinearLayout(context), ForecastWidget {
    private val titleView: AppCompatTextView
    private val subtitleView: AppCompatTextView

    private val primaryConditions: PrimaryWeatherConditionsView
    private val bannerView: ProBannerView
    private val secondaryConditions: SecondaryWeatherConditionsView

    init {
        val horizontalMargin = ViewUtils.getDimension(context, R.dimen.main_screen_horizontal_margin).toInt()
        val secondaryVerticalMargin = ViewUtils.getDimension(context, 2131165275).toInt()
        // True when test key "ab_prate_on_main" equals 1. This is the same check that adds
        // bannerView at the end of init, and it halves the gaps around the primary, secondary and
        // banner views.
        val isJapaneseCompactLicense = config.testManager.getInt("ab_prate_on_main") == 1

        titleView = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                val margin = ViewUtils.getDimension(context, R.dimen.main_screen_title_vertical_margin_small).toInt()
                setMargins(horizontalMargin, margin, horizontalMargin, 0)
            }
            typeface = FontLoader.getFont(context, R.font.bebasneue_bold)
            setTextColor(ViewUtils.getColor(context, R.color.colorTextPrimary))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, 2131165883))
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            maxLines = 2
        }

        subtitleView = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // Half of the title's small vertical margin, so the second address line sits
                // closer to the title than the title sits to the top.
                val margin = ViewUtils.getDimension(context, R.dimen.main_screen_title_vertical_margin_small).toInt() / 2
                setMargins(horizontalMargin, margin, horizontalMargin, 0)
            }
            typeface = FontLoader.getFont(context, R.font.bebasneue_regular)
            setTextColor(ViewUtils.getColor(context, R.color.colorTextSecondary))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, 2131166257))
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            maxLines = 2
        }

        primaryConditions = PrimaryWeatherConditionsView(context, null, 0).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // Example: with secondaryVerticalMargin at 20px, the bottom margin is 10px when
                // the flag is on and 20px when it is off.
                val bottom = if (isJapaneseCompactLicense) secondaryVerticalMargin / 2 else secondaryVerticalMargin
                setMargins(horizontalMargin, 0, horizontalMargin, bottom)
            }
        }

        bannerView = ProBannerView(context, config).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // The banner gets a top margin only when the flag is on. The flag being on is also
                // the only case in which the banner is added to the layout.
                val top = if (isJapaneseCompactLicense) secondaryVerticalMargin / 2 else 0
                setMargins(horizontalMargin, top, horizontalMargin, 0)
            }
        }

        secondaryConditions = SecondaryWeatherConditionsView(context, null, 0).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // Children are added as primary, secondary, then banner, so this top margin and
                // the primary view's bottom margin add up to the gap. Example: with 20px, that gap
                // is 10+10 when the flag is on and 20+20 when it is off.
                setMargins(horizontalMargin, if (isJapaneseCompactLicense) secondaryVerticalMargin / 2 else secondaryVerticalMargin, horizontalMargin, 0)
            }
        }

        // Children stack in the order they are added: title, optional subtitle, primary,
        // secondary, then the banner at the bottom.
        orientation = VERTICAL
        addView(titleView)
        if (config.testManager.getInt("ab_additional_address") == 1) {
            addView(subtitleView)
        }
        addView(primaryConditions)
        addView(secondaryConditions)
        if (config.testManager.getInt("ab_prate_on_main") == 1) {
            addView(bannerView)
        }
    }

    override fun setForecast(activity: FragmentActivity, placeForecast: PlaceForecast) {
        titleView.text = placeForecast.placeName
        // Uses the same key that decided in init whether subtitleView was added, so the text is
        // only set on a subtitle that is part of the layout.
        if (config.testManager.getInt("ab_additional_address") == 1) {
            subtitleView.text = placeForecast.additionalName
        }
        // The forecast may be null. In that case both condition views receive null and the radar
        // block below is skipped.
        val forecast = placeForecast.forecast
        primaryConditions.forecast = forecast
        secondaryConditions.forecast = forecast

        // The radar state is computed only when the forecast, its interpolated current entry and
        // that entry's radarStateData are all non-null.
        forecast?.interpolatedNow()?.radarStateData?.let {
            val timeStamp = TimeUtils.currentTimestamp()
            val frames = it.items
            // Takes the latest frame not after now and looks ahead for the next change of precipitation
            val radarState: RadarState = if (frames.isEmpty()) {
                // With no frames at all, the state falls back to NoPrecipitationState with the
                // fixed value 3600L.
                NoPrecipitationState(3600L)
            } else {
                // Keeps the last index, in list order, whose timestamp is not after now. Example:
                // timestamps 100, 200, 300 with now at 250 give index 1.
                var currentIndex = -1
                frames.forEachIndexed { index, frame ->
                    if (frame.timestamp <= timeStamp) {
                        currentIndex = index
                    }
                }
                if (currentIndex >= 0) {
                    val current = frames[currentIndex]
                    // The current frame is dry, so the code looks forward for the first frame
                    // whose intensity ranks above None.
                    if (current.intensity == RadarIntensity.None) {
                        var startIndex = -1
                        for (index in currentIndex + 1 until frames.size) {
                            if (frames[index].intensity > RadarIntensity.None) {
                                startIndex = index
                                break
                            }
                        }
                        if (startIndex == -1) {
                            // No rain follows, so the duration runs from the current frame to the
                            // last frame. Example: current 200 and last 300 give 100.
                            NoPrecipitationState(frames.last().timestamp - current.timestamp)
                        } else {
                            val start = frames[startIndex]
                            // The state carries the cloud type of the first wet frame and the time
                            // until it starts. Example: current 200 and first wet frame 400 give
                            // 200.
                            RadarStartState(start.cloudType, start.timestamp - current.timestamp)
                        }
                    } else {
                        // The current frame is wet, so the code looks forward for the first frame
                        // with intensity None.
                        var endIndex = -1
                        for (index in currentIndex + 1 until frames.size) {
                            if (frames[index].intensity == RadarIntensity.None) {
                                endIndex = index
                                break
                            }
                        }
                        if (endIndex == -1) {
                            // Rain lasts through the final frame. The duration runs from the
                            // current frame to the last frame, using the current frame's cloud
                            // type.
                            RadarContinueState(current.cloudType, frames.last().timestamp - current.timestamp)
                        } else {
                            // The duration runs up to the first dry frame, while the cloud type
                            // comes from the current wet frame.
                            RadarStopState(current.cloudType, frames[endIndex].timestamp - current.timestamp)
                        }
                    }
                } else {
                    // Every frame lies after now, so there is no current frame, and the same 3600L
                    // fallback is used as for an empty list.
                    NoPrecipitationState(3600L)
                }
            }
            setRadarState(radarState)
        }

        val isPro = userData.isPro()
        // The banner is shown only to non-pro users with "ab_banner_on_main" equal to 1. It is
        // part of the layout only if "ab_prate_on_main" was 1 during construction.
        if (!isPro && config.testManager.getInt("ab_banner_on_main") == 1) {
            bannerView.visibility = View.VISIBLE
        } else {
            bannerView.visibility = View.GONE
        }
    }

    private fun setRadarState(radarState: RadarState) {
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }
}
