package co.sytalia.windylite.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * The line data set the month chart draws from.
 */
class EntryDataSet(entries: List<Entry>, label: String?) : LineDataSet(entries, label)
