/*
 * Lays out a horizontal, clickable upgrade banner over a rounded background in buyProColor. A
 * title takes the leftover width, and a discount label sits at the end. An A/B value read once at
 * construction picks between two title styles. Taps go to WidgetProClickAction, which opens the
 * purchase screen. getTitle and getIcon expose the two children for callers to adjust.
 */
package co.sytalia.windylite.ui.pro.widgets

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import app.ui.views.RoundRectColorDrawable
import fonts.FontUtils

class ProBannerView(
    context: Context,
    config: ConfigManager
) : LinearLayout(context, null, 0) {

    private val titleView = AppCompatTextView(context, null).apply {
        // Only the value 1 selects the alternative style; any other value, including 0, keeps the
        // default. The choice is fixed for this view's lifetime.
        val isAlternative = config.testManager.getInt("ab_main_screen_banner_alternative_text") == 1
        // With weight 1f and no weight on the icon, the title expands to fill whatever width the
        // icon leaves in the row.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            1f
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart =
                ViewUtils.getDimension(
                    context,
                    R.dimen.main_screen_horizontal_margin
                ).toInt()
            marginEnd =
                ViewUtils.getDimension(
                    context,
                    R.dimen.main_screen_horizontal_margin
                ).toInt()
            // The extra vertical margins apply only to the alternative layout, which can wrap up
            // to three lines.
            if (isAlternative) {
                topMargin = ViewUtils.getDimension(context, 2131165890).toInt()
                bottomMargin = ViewUtils.getDimension(context, 2131165890).toInt()
            }
        }
        // The alternative style uses medium-weight mixed-case text on up to 3 lines. The default
        // uses bold all-caps text on a single line.
        setText(
            if (isAlternative) context.getText(R.string.pro_banner_alternative_text) else context.getText(R.string.pro_full_access_single_line)
        )
        typeface =
            FontUtils.getFont(
                context,
                if (isAlternative) R.font.roboto_medium else R.font.bebasneue_bold
            )
        maxLines = if (isAlternative) 3 else 1
        isAllCaps = !isAlternative
        textAlignment = TEXT_ALIGNMENT_VIEW_START
        gravity = Gravity.CENTER_VERTICAL
        // Below API 27 the AppCompatTextView method is called directly; from 27 up, TextViewCompat
        // is used.
        if (Build.VERSION.SDK_INT < 27) {
            setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        }
        // The explicit configuration overrides the defaults just set: 8–30 sp in steps of 2, where
        // the final 2 is TypedValue.COMPLEX_UNIT_SP.
        setAutoSizeTextTypeUniformWithConfiguration(8, 30, 2, 2)
        setTextColor(Color.BLACK)
    }

    private val iconView = AppCompatTextView(context, null).apply {
        // The width is 1.5 times the height, both taken from the same dimension. For example, a 40
        // px height gives a 60 px wide label.
        layoutParams = LayoutParams(
            (ViewUtils.getDimension(context, 2131166203) * 1.5).toInt(),
            ViewUtils.getDimension(context, 2131166203).toInt()
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginEnd =
                ViewUtils.getDimension(
                    context,
                    2131166202
                ).toInt()
            topMargin =
                ViewUtils.getDimension(
                    context,
                    2131166205
                ).toInt()
            bottomMargin =
                ViewUtils.getDimension(
                    context,
                    2131166205
                ).toInt()
        }
        typeface = FontUtils.getFont(context, R.font.bebasneue_bold)
        maxLines = 1
        text = "-50%"
        isAllCaps = true
        // The label is end-aligned, so the discount text hugs the banner's trailing edge next to
        // its end margin.
        textAlignment = TEXT_ALIGNMENT_VIEW_END
        gravity = Gravity.CENTER_VERTICAL
        if (Build.VERSION.SDK_INT < 27) {
            setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        }
        // The label autosizes between 12 and 60 sp, so the fixed "-50%" text grows to fill its
        // fixed box.
        setAutoSizeTextTypeUniformWithConfiguration(12, 60, 2, 2)
        setTextColor(Color.BLACK)
    }

    private val bannerBg = RoundRectColorDrawable(
        ViewUtils.getColor(
            context,
            R.color.buyProColor
        ), ViewUtils.getDimension(context, 2131165324)
    )

    init {
        orientation = HORIZONTAL
        background = bannerBg
        isClickable = true
        setOnClickListener(WidgetProClickAction(context))

        // Order matters here: the title is added first so it sits at the start and the icon at the
        // end.
        addView(titleView)
        addView(iconView)
    }

    fun getIcon() = iconView
    fun getTitle() = titleView
}
