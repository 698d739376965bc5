package co.sytalia.windylite.ui.month.week

import android.content.Context
import unitvalue.TypedUnitValue
import com.github.mikephil.charting.data.Entry
import formatting.LabelFormatter

class TemperatureLabelFormatter(private val context: Context, private val isRtl: Boolean) : LabelFormatter() {

    /**
     * One formatter is reused for every label, with its value overwritten on each call.
     */
    private val formatter = TypedUnitValue(2, 0f)
    override fun getPointLabel(entry: Entry): String {
        // Entries whose data is "SKIP_POINT_TAG" get an empty label.
        if (entry.data == "SKIP_POINT_TAG") return ""
        entry.y.let {
            formatter.value = it
            return formatter.format(context, false, isRtl)
        }
    }

}
