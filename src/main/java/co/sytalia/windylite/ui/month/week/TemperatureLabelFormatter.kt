/*
 * Chart label formatter for temperature points: an entry whose data is SKIP_POINT_TAG gets an
 * empty label, and any other entry's y is formatted through TypedUnitValue using the given RTL
 * flag.
 */
package co.sytalia.windylite.ui.month.week

import android.content.Context
import unitvalue.TypedUnitValue
import com.github.mikephil.charting.data.Entry
import formatting.LabelFormatter

class TemperatureLabelFormatter(private val context: Context, private val isRtl: Boolean) : LabelFormatter() {

    override fun getPointLabel(entry: Entry): String {
        if (entry.data == "SKIP_POINT_TAG") return ""
        entry.y.let {
            return TypedUnitValue(2, it).format(context, false, isRtl)
        }
    }

}
