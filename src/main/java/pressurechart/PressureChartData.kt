package pressurechart

import com.github.mikephil.charting.data.Entry
import header.HeaderData

/**
 * The pressure chart's points (x in day columns, y in the pressure unit) with their value range and
 * one header per day.
 */
class PressureChartData(
    val minValue: Float,
    val maxValue: Float,
    val chartEntries: List<Entry>,
    val headers: List<HeaderData>
)
