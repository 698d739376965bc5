/*
 * Shows a row of centered, single-line white text labels under the UV chart, one per string,
 * sharing the width equally. Each assignment to labels removes the old children and builds new
 * text views in list order. An empty list leaves the row empty and keeps the previous weightSum.
 * The starting weightSum, set in the init block, applies until the first non-empty list arrives.
 */
package co.sytalia.windylite.ui.forecast.health.uv

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import file.classify.DrawableUtils

class UVChartFooter(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    var labels: List<String> = ArrayList()
        set(value) {
            field = value
            removeAllViews()
            if(field.isNotEmpty()) {
                // Each text view has weight 1 and zero width, so 4 labels each get a quarter of
                // the row, minus their margins.
                weightSum = field.size.toFloat()
                for (label in field) {
                    // Every label gets 3 dp on each side, so the text of neighboring labels is 6
                    // dp apart.
                    val chartSpace = ViewHelpers.dpToPx(context, 3)
                    val textView = AppCompatTextView(context, null).apply {
                        layoutParams = LayoutParams(
                                0, LayoutParams.WRAP_CONTENT, 1.0f
                        ).apply {
                            marginStart = chartSpace
                            marginEnd = chartSpace
                        }
                        setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                ViewUtils.getDimension(
                                        this.context,
                                        R.dimen.uv_index_description_text_size
                                )
                        )
                        typeface = DrawableUtils.getTypeface(this.context, R.font.roboto_regular)
                        setTextColor(Color.WHITE)
                        text = label
                        // Long risk descriptions are cut to a single line with a trailing
                        // ellipsis, so they never make the row taller.
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        isSingleLine = true
                        textAlignment = TEXT_ALIGNMENT_CENTER
                    }
                    addView(textView)
                }
            }
        }

    /**
     * The zero widths and weights divide the row horizontally only because this orientation is
     * horizontal.
     */
    init {
        this.orientation = HORIZONTAL
        // The starting weightSum uses the same ViewHelpers.dayColumnCount(context) value that UVView
        // uses as its item cap.
        val radiationItems = ViewHelpers.dayColumnCount(context)
        weightSum = radiationItems.toFloat()
    }

}
