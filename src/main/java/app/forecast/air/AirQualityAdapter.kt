/*
 * Shows a fixed number of rows, each a coloured bar above a one-to-three-line label for one value
 * of an air quality series. onCreateViewHolder builds each row in code as a vertical LinearLayout
 * holding the bar and the label. onBindViewHolder clears the row, then fills it from the shared
 * values list, which is read again on every bind. Assigning values is a plain field write and does
 * not rebind rows that are already shown.
 */
package app.forecast.air

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import aqi.AirQualityLevels
import co.sytalia.windylite.ui.forecast.health.air.AirQualityBarView
import co.sytalia.windylite.util.dimen as ui
import com.cynovik.weather.R
import fonts.FontUtils

/**
 * Item count is fixed at construction and does not follow the size of values. Rows past the end of
 * the series are shown blank.
 */
internal class AirQualityAdapter(
    private val itemCount: Int,
    private val barHeight: Int
) : RecyclerView.Adapter<AirQualityViewHolder>() {

    /**
     * While this is null, binding shows every row blank.
     */
    var values: List<Float>? = null

    override fun onBindViewHolder(holder: AirQualityViewHolder, position: Int) {
        // Holders are recycled, so the row is reset first. Without this, a blank row could keep
        // the label and bar of the row it last showed.
        holder.valueText.text = ""
        holder.barView.visibility = View.INVISIBLE
        values?.let { values ->
            // Bar range comes from the whole series, falling back to 0..1 when it is empty
            val maxValue = values.maxByOrNull { it } ?: 1f
            val minValue = values.minByOrNull { it } ?: 0f

            // Because the item count is fixed, positions outside the series are left blank.
            if (position !in values.indices) return@let
            holder.barView.visibility = View.VISIBLE

            // toInt truncates toward zero, so 40.9 is looked up as level 40.
            val value = values[position].toInt()
            val indicesLevel = AirQualityLevels.levelFor(value)
            // The label shows the level's title string, not the number.
            holder.valueText.text = holder.valueText.context.getString(indicesLevel.title)
            // For example, value 12 with series min 7 and max 40 gives AirQualityData(12, 7, 40).
            val aqiData = AirQualityData(value, minValue.toInt(), maxValue.toInt())
            holder.barView.indexMax = aqiData
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirQualityViewHolder {
        val context = parent.context

        val barView = AirQualityBarView(context, null, 0).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, barHeight)
        }

        // setLines(1) sets both the minimum and maximum to one line, then maxLines = 3 raises the
        // maximum. The label takes at least one line and at most three.
        val valueTextView = AppCompatTextView(context, null).apply {
            val horizontalTextMargin = context.ui(R.dimen.aqi_bar_text_horizontal_margin).toInt()
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setPadding(
                horizontalTextMargin, 0, horizontalTextMargin, 0
            )
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            typeface = FontUtils.getFont(context, R.font.roboto_regular)
            setLines(1)
            maxLines = 3
            // The size is given in pixels, so the dimension from ui is applied unscaled.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.ui(R.dimen.uv_index_description_text_size))
        }

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            addView(barView)
            addView(valueTextView)
        }

        return AirQualityViewHolder(barView, valueTextView, layout)
    }

    override fun getItemCount(): Int = itemCount

    companion object {
        private const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT

        private const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
