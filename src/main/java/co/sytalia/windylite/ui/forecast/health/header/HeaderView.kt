/*
 * Shows one column header as a centered title stacked above a subtitle. Construction builds both
 * text views with the same size and bold font, with only the title in all caps. Assigning
 * headerData is the only step that fills in the text and recolors it by the header's type. The
 * title is always recolored, while the subtitle keeps the grey set at construction and changes
 * only for the Today type. A null headerData clears both texts and is colored as Today.
 */
package co.sytalia.windylite.ui.forecast.health.header

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import file.classify.DrawableUtils
import header.HeaderData

class HeaderView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    val titleView: AppCompatTextView
    val subtitleView: AppCompatTextView

    /**
     * The setter runs only after construction, so titleView and subtitleView are always
     * initialized by the time it touches them.
     */
    var headerData: HeaderData? = null
        set(value) {
            field = value
            titleView.text = value?.title
            subtitleView.text = value?.subtitle
            // When the data is null the header falls back to Today, so an empty header still gets
            // the accent color on both lines.
            val type = value?.type ?: HeaderType.Today
            val color =
                when (type) {
                    HeaderType.Past -> ViewUtils.getColor(context, R.color.colorDefaultGrey)
                    HeaderType.Today -> ViewUtils.getColor(context, R.color.colorLightAccent)
                    HeaderType.Future -> Color.WHITE
                }
            titleView.setTextColor(color)
            // The subtitle keeps its grey color except for today's header
            if (type == HeaderType.Today) {
                subtitleView.setTextColor(color)
            }
        }

    init {
        titleView = AppCompatTextView(context, null).apply {
            // The separator size is used as both the top and bottom margin of the title, spacing
            // it from what sits above and from the subtitle below.
            val margin = ViewUtils.getDimension(
                context, R.dimen.forecastChartSeparatorSize
            ).toInt()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, margin, 0, margin)
            }
            // The style is applied first so that the explicit text size and bold typeface set
            // after it override whatever the style defines.
            setTextAppearance(context, R.style.favoritesSubTitleSolidTextAppearance)
            textAlignment = TEXT_ALIGNMENT_CENTER
            isAllCaps = true
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ViewUtils.getDimension(
                    context,
                    R.dimen.health_widget_header_text_size
                )
            )
            setTypeface(DrawableUtils.getTypeface(context, R.font.roboto_medium), Typeface.BOLD)
        }
        subtitleView = AppCompatTextView(context, null).apply {
            val margin = ViewUtils.getDimension(
                context, R.dimen.forecastChartSeparatorSize
            ).toInt()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Only a bottom margin is set here, because the title's bottom margin already
                // separates the two lines.
                setMargins(0, 0, 0, margin)
            }
            setTextAppearance(context, R.style.favoritesSubTitleSolidTextAppearance)
            textAlignment = TEXT_ALIGNMENT_CENTER
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ViewUtils.getDimension(
                    context,
                    R.dimen.health_widget_header_text_size
                )
            )
            setTypeface(DrawableUtils.getTypeface(context, R.font.roboto_medium), Typeface.BOLD)
            // This grey stays in place unless the header is assigned the Today type.
            setTextColor(
                ViewUtils.getColor(context, R.color.colorDefaultGrey)
            )
        }
        // Children are stacked vertically in the order they are added, so the title sits above the
        // subtitle.
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
    }

}
