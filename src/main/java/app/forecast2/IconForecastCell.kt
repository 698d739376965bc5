/*
 * Builds a row of image cells whose content depends on kind: a moon bitmap, a weather-state icon,
 * or a north arrow rotated to the day's average wind direction. The same kind value picks the
 * layout params, the image view setup and the binding, so the three when blocks must stay in step.
 * Three nested subclasses each fix one kind, and the companion holds the kind codes.
 */
package app.forecast2

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import co.sytalia.windylite.ui.month.week.WeekDayData
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R

internal abstract class IconForecastCell(context: Context, cellCount: Int) :
    DayForecastCell(context, cellCount) {

    // Read while the base class builds its cells, so subclasses return it from a getter.
    abstract val kind: Int

    override fun createCell(context: Context): View {
        return createIconView(context)
    }

    /**
     * Moon cells get start and end margins from a dimension and no vertical margin. Wind arrows
     * get a fixed height instead of wrap content. Weather icons keep the base params.
     */
    override fun createLayoutParams(): LayoutParams {

        when (kind) {
            MOON_STATE -> {
                val margin = ViewUtils.getDimension(context, R.dimen.auto_start_end_margin).toInt()

                super.createLayoutParams().let {
                    it.marginStart = margin
                    it.topMargin = 0
                    it.marginEnd = margin
                    it.bottomMargin = 0
                    return it
                }
            }
            WIND_ARROW -> {
                val height =
                    ViewUtils.getDimension(context, R.dimen.forecast_30_day_wind_direction_icon_height).toInt()

                return LayoutParams(0, height, 1f)
            }
            else -> {
                return super.createLayoutParams()
            }
        }
    }

    override fun bindCell(view: View, dayForecast: WeekDayData) {
        // The cast holds because createCell returns only AppCompatImageView.
        bindIcon(view as AppCompatImageView, dayForecast)
    }

    private fun createIconView(context: Context): AppCompatImageView {
        when (kind) {
            MOON_STATE -> {
                return AppCompatImageView(context)
            }
            WIND_ARROW -> {
                // The arrow drawable is set once here, and binding only rotates it; the 0.9 scale
                // shrinks it inside its cell.
                val imageView = AppCompatImageView(context)

                val arrowIcon = ContextCompat.getDrawable(context, R.drawable.ic_north)
                imageView.setImageDrawable(arrowIcon)

                imageView.scaleX = 0.9f
                imageView.scaleY = 0.9f

                return imageView
            }
            else -> {
                return AppCompatImageView(context)
            }
        }
    }

    private fun bindIcon(view: AppCompatImageView, dayForecast: WeekDayData) {
        when (kind) {
            MOON_STATE -> {
                view.setImageBitmap(dayForecast.moonState.icon)
            }
            WEATHER_ICON -> {
                val iconType = dayForecast.dayForecast.getWeatherState()
                view.setImageDrawable(ViewUtils.getDrawable(context, iconType.getIconRes(true)))
            }
            else -> {
                view.rotation = dayForecast.dayForecast.average().windDirection.value
            }
        }
    }

    class MoonStateCell(context: Context, cellCount: Int) : IconForecastCell(context, cellCount) {
        override val kind: Int
            get() = MOON_STATE
    }

    class WeatherIconCell(context: Context, cellCount: Int) : IconForecastCell(context, cellCount) {
        override val kind: Int
            get() = WEATHER_ICON
    }

    class WindArrowCell(context: Context, cellCount: Int) : IconForecastCell(context, cellCount) {
        override val kind: Int
            get() = WIND_ARROW
    }

    /**
     * Any kind other than these three gets default params and a plain image view, and binds
     * through the wind-direction branch.
     */
    companion object {
        const val MOON_STATE = 0
        const val WEATHER_ICON = 1
        const val WIND_ARROW = 2
    }
}
