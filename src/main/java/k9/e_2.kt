package k9

import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * The scrambled name of the chart library's LineData.
 */
class e_2(vararg dataSets: LineDataSet) : LineData(*dataSets)
