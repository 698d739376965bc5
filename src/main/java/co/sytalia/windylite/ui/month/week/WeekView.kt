/*
 * Lays out one week as a vertical stack: a DateView header, the WeatherIconCell, WindArrowCell and
 * TextForecastCell rows, a temperature line chart, and a MoonStateCell row. Setting data hands the
 * WeekData to every row and rebuilds the chart from each day's max temperature, with both ends
 * joined to the prev and next forecasts through midpoint points. The y range is padded to at least
 * 7, a temperature gradient colors the line, and a gradient overlay covers the chart when the week
 * has fewer than seven days.
 */
package co.sytalia.windylite.ui.month.week

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import app.forecast2.IconForecastCell
import app.forecast2.TextForecastCell
import co.sytalia.windylite.chart.EntryDataSet
import co.sytalia.windylite.ui.month.week.views.DateView
import unitvalue.TypedUnitValue
import co.sytalia.windylite.units.colors.UnitGradients
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.util.midpoint
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import file.classify.DrawableUtils
import forecast.DayForecast
import com.github.mikephil.charting.data.LineData
import range.DirectionRange

class WeekView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : WeekLinearLayout(context, attrs, defStyleAttr) {

    private val chartHeight by lazy {
        ViewUtils.getDimension(context, R.dimen.forecast_30_day_temperature_chart_height).toInt()
    }
    /**
     * RTL is read only once here, so the labels use the layout direction from construction time.
     */
    private val valueFormatter = TemperatureLabelFormatter(context, ViewHelpers.isRtl(context))

    private val defaultPadding by lazy {
        ViewUtils.getDimension(context, R.dimen.forecast_30_day_week_field_default_padding).toInt()
    }


    /**
     * Inside this setter, data reads back the value just stored, so the data!! calls below cannot
     * fail.
     */
    var data: WeekData? = null
        set(value) {
            field = value
            headerView.data = value
            firstRow.data = value
            secondRow.data = value
            iconRow.data = value
            thirdRow.data = value

            (value)?.let {
                value.days?.let { days ->

                 val chartViewPoints = ArrayList<Entry>()

                    // Picks the day with the lowest minTemperature and the day with the highest
                    // maxTemperature. minBy and maxBy throw on an empty list, and so does
                    // days.first() below, so days must not be empty.
                    fun parseExtremesForRange(list: List<DayForecast>): Pair<TypedUnitValue, TypedUnitValue> {
                        val minPoint: TypedUnitValue = list.minBy {
                            dayData -> dayData.minTemperature()
                        }.minTemperature()

                        val maxPoint: TypedUnitValue = list.maxBy {
                            dayData -> dayData.maxTemperature()
                        }.maxTemperature()

                        return Pair(minPoint, maxPoint)
                    }
                    // Day i, counting from 0, gets x = i + 0.5, which centres its point in the
                    // i-th of the chart's seven unit-wide slots.
                    var position = 0.5f
                        fun addEntry(dayData: DayForecast) {
                            val maxTemp = dayData.maxTemperature()
                            // When ViewHelpers.isRtl(context) is true, x is mirrored, so the first
                            // day sits at 6.5.
                            val x = if (ViewHelpers.isRtl(context)) 7f - position else position
                            // Only the day's max temperature is plotted. The cast throws if the
                            // value is not a Number.
                            chartViewPoints.add(Entry(x, (maxTemp.value as Number).toFloat()))
                            position += 1f
                        }

                        // The leading end point sits on the chart edge, at x 0 (or 7 in RTL). Its
                        // y is the midpoint of prev's max temperature and the first day's max
                        // temperature.
                        chartViewPoints.addMidpointEntry(days.first().dayForecast, data!!.prev, if (ViewHelpers.isRtl(context)) 7f else 0f)
                        days.forEach {
                            addEntry(it.dayForecast)

                        }
                        // After n days, position is n + 0.5, so lastPosition is n. A 4-day week
                        // puts the trailing point at x 4, or 3 in RTL. A full week reaches the far
                        // edge at 7, or 0 in RTL.
                        val lastPosition = position - 0.5f
                        chartViewPoints.addMidpointEntry(days.last().dayForecast, data!!.next, if (ViewHelpers.isRtl(context)) 7f - lastPosition else lastPosition)

                        if (ViewHelpers.isRtl(context)) {
                            // In RTL the entries were added with falling x; reversing them gives
                            // ascending x, the order that MPAndroidChart line data sets rely on.
                            chartViewPoints.reverse()
                        }

                    // Styles the line as a smooth cubic curve with no circles or highlight lines,
                    // and white value labels produced by valueFormatter.
                    val dataSet =
                            EntryDataSet(chartViewPoints, null)
                                .apply {
                                    setDrawCircles(false)
                                    mode = LineDataSet.Mode.CUBIC_BEZIER
                                    lineWidth = 3f
                                    setDrawVerticalHighlightIndicator(false)
                                    setDrawHorizontalHighlightIndicator(false)
                                    valueColors.apply {
                                        clear()
                                        add(Color.WHITE)
                                    }
                                    valueTypeface = DrawableUtils.getFont(context, R.font.roboto_regular)
                                    valueTextSize = 14f
                                    setValueFormatter(this@WeekView.valueFormatter)
                                    circleRadius = 10f
                                }

                    // The gradient range starts from the days' lowest min and highest max
                    // temperatures, which can lie outside the plotted max-temperature values.
                    var (minData, maxData) = parseExtremesForRange(days.map { it.dayForecast })

                    // This is 28 dp in whole pixels, the same 28 that is passed to the chart's
                    // setExtraTopOffset.
                    val chartBorderOffset = (context.resources.displayMetrics.density * 28f).toInt().toFloat()

                    val minY = chartViewPoints.minBy { it.y }.y
                    val maxY = chartViewPoints.maxBy { it.y }.y
                    val valueRange = maxY - minY
                    // For example, maxY 20 and minY 16 give a range of 4 and an extra of 1.5, so
                    // the padding points and the gradient range become 14.5 to 21.5. The min and
                    // max here include both midpoint end points.
                    if (valueRange < 7f) {
                        // Points outside the visible x range stretch the chart to at least 7 degrees
                        val extra = (7 - valueRange) / 2
                        val top = maxY + extra
                        val bottom = minY - extra
                        minData = TypedUnitValue(minData.unitType, bottom)
                        maxData = TypedUnitValue(maxData.unitType, top)
                        if (ViewHelpers.isRtl(context)) {
                            // The padding points are appended after x 7 in RTL and inserted at the
                            // front, before x 0, otherwise, so x stays ascending in both cases.
                            chartViewPoints.add(Entry(8f, bottom, 0))
                            chartViewPoints.add(Entry(9f, top, 0))
                        } else {
                            chartViewPoints.add(0, Entry(-1f, bottom, 0))
                            chartViewPoints.add(0, Entry(-2f, top, 0))
                        }
                    }

                    val chartData =
                            LineData(dataSet)
                    chart.data = chartData

                    val chartHeightPx = chartHeight.toFloat()

                    // The gradient becomes the shader of the paint that the renderer draws the
                    // line with, spanning the temperature scale over minData to maxData.
                    chart.renderer.paintRender.shader = UnitGradients.linearGradient(
                        chartHeightPx,
                        chartBorderOffset,
                        UnitGradients.gradientStops(
                            UnitGradients.temperatureScale,
                            DirectionRange((minData.value as Number).toFloat(), (maxData.value as Number).toFloat())
                        )
                    )

                    // Any overlay from earlier data goes first; the chart stays as child 0.
                    if (chartContainer.childCount > 1) {
                        chartContainer.removeViews(1, chartContainer.childCount - 1)
                    }
                    // A partial week, for example 4 days, gets the gradient overlay across the
                    // whole chart area. A full week gets none.
                    if (days.size < itemsPerRow) {
                        val view = TemperatureOverlayView(
                            context
                        ).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        }
                        chartContainer.addView(view)
                    }

                }
            }
        }

    /**
     * Adds one entry at xPosition whose y is the midpoint helper's result for the two days' max
     * temperatures, with 0 as its data.
     */
    fun ArrayList<Entry>.addMidpointEntry(first: DayForecast, second : DayForecast, xPosition: Float) {
        add(
            Entry(
                xPosition,
                midpoint(first.maxTemperature().value as Number, second.maxTemperature().value as Number)!!.toFloat(),
                0
            )
        )
    }

    private val headerView = DateView(context, itemsPerRow)

    private val firstRow = IconForecastCell.WeatherIconCell(context, itemsPerRow)
    private val secondRow = IconForecastCell.WindArrowCell(context, itemsPerRow)
    private val iconRow = TextForecastCell(context, itemsPerRow)
    private val thirdRow = IconForecastCell.MoonStateCell(context, itemsPerRow)
    
    /**
     * The container is a fixed chartHeight tall. The chart fills it, and any overlay is stacked
     * above the chart as a later child.
     */
    private val chartContainer = FrameLayout(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            chartHeight
        )
    }

    /**
     * The axes, legend and description are hidden and double-tap zoom is off. The x axis is fixed
     * to 0..7, so the seven unit-wide day slots line up with the seven columns of the rows above
     * and below.
     */
    private val chart = LineChart(context).apply {

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        axisRight.isEnabled = false
        axisLeft.isEnabled = false
        xAxis.apply {
            setDrawGridLines(false)
            isEnabled = false
            axisMinimum = 0f
            axisMaximum = 7f
        }
        legend.isEnabled = false
        description.isEnabled = false
        isClickable = false
        isDoubleTapToZoomEnabled = false
        setMinOffset(0f)
        setExtraLeftOffset(0f)
        setExtraRightOffset(0f)
        setExtraBottomOffset(0f)
        setExtraTopOffset(28f)
    }

    /**
     * This block runs after every property above has been initialized, so all the rows and the
     * chart exist when they are added here.
     */
    init {

        headerView.setPaddingRelative(
            0,
            0,
            0,
            defaultPadding
        )

        this.addView(headerView)

        firstRow.setPaddingRelative(
            0,
            0,
            0,
            defaultPadding
        )

        this.addView(firstRow)
        this.addView(secondRow)
        this.addView(iconRow)

        chartContainer.setPaddingRelative(
            defaultPadding,
            0,
            0,
            0
        )
        chartContainer.addView(chart)
        this.addView(chartContainer)
        this.addView(thirdRow)

        ViewUtils.getDimension(context, R.dimen.forecast_30_day_week_vertical_padding).toInt().let { padding ->
            setPaddingRelative(0, padding, 0, padding)
        }

    }

    /**
     * This is null until data is set, so the base class draws no separators until then; a 4-day
     * week draws 3.
     */
    override fun getItemsCount(): Int? = data?.days?.size
}
