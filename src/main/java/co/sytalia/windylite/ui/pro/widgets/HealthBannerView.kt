/*
 * Builds a promotional banner entirely in code. Five child views (a background image, a title, a
 * description, a button and a star image) get fixed ids. One ConstraintSet places them against
 * percentage guidelines, so the layout scales with the banner's size. The banner and its button
 * share one click listener, so tapping either runs the same action. Visibility follows
 * AppSettings.healthWidget through updateVisibility; the other lifecycle callbacks do nothing.
 */
package co.sytalia.windylite.ui.pro.widgets

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.ui.forecast.forecast.widgets.week.WeekClickListener
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import fonts.FontUtils
import androidx.core.content.ContextCompat
import lifecycle.LifecycleAware
import app.windy.settings.AppSettings

class HealthBannerView(
    context: Context,
    val analyticsManager: CynoVikAnalyticsManager
) : ConstraintLayout(context, null, 0), LifecycleAware {

    companion object {
        val defaultValue = 0
    }

    init {
        val imBg = AppCompatImageView(context, null).apply {
            id = 1704
            background = ContextCompat.getDrawable(context, R.drawable.rounded_rectangle_health_background)
        }
        val tvTitle = AppCompatTextView(context, null).apply {
            id = 1705
            setTextColor(ViewUtils.getColor(context, R.color.buyProColor))
            text = context.getText(R.string.health_banner_title)
            isAllCaps = true
            maxLines = 1
            typeface = FontUtils.getFont(context, R.font.bebasneue_bold)
            // The title autosizes from 8 to 22 in steps of 2, and the last argument is
            // TypedValue.COMPLEX_UNIT_SP. With maxLines 1, long text shrinks to fit one line
            // instead of wrapping.
            setAutoSizeTextTypeUniformWithConfiguration(8, 22, 2, 2)
        }
        val tvDescription = AppCompatTextView(context, null).apply {
            id = 1706
            setTextColor(ViewUtils.getColor(context, R.color.colorWhite))
            text = context.getText(R.string.health_banner_text)
            typeface = FontUtils.getFont(context, R.font.roboto_regular)
            // The description autosizes from 2 to 10 sp and has no line limit, so it can wrap
            // inside its guideline box.
            setAutoSizeTextTypeUniformWithConfiguration(2, 10, 2, 2)
        }
        val tvButton = AppCompatTextView(context, null, android.R.attr.buttonStyle).apply {
            id = 1707
            setTextColor(ViewUtils.getColor(context, R.color.colorBlack))
            typeface = FontUtils.getFont(context, R.font.bebasneue_bold)
            // The button text is a fixed size, not autosized, and the dimension value is applied
            // as raw pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, R.dimen.health_banner_button_text_size))
            text = context.getText(R.string.health_banner_button_text)
            isAllCaps = true
            val padding = ViewUtils.getDimension(context, R.dimen.health_banner_button_padding).toInt()
            // The button gets horizontal padding only, so its height comes entirely from its
            // constraints.
            setPadding(padding, 0, padding, 0)
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.oval_orange_button_background_medium))
        }
        val imgStar = AppCompatImageView(context, null).apply {
            id = 1708
            adjustViewBounds = true
            setImageDrawable(ContextCompat.getDrawable(context, 2131230968))
        }
        // Guidelines use orientation 0 = horizontal, 1 = vertical;
        // constraint sides are 3 = top, 4 = bottom, 6 = start, 7 = end
        ConstraintSet().apply {
            clone(this@HealthBannerView)
            // ConstraintSet has no addView, so these calls add the children to the banner itself.
            // The set was cloned before they existed, so it only gains their constraints from the
            // connect calls below.
            addView(imBg)
            addView(tvTitle)
            addView(tvDescription)
            addView(tvButton)
            addView(imgStar)
            // ConstraintSet has no id of its own, so this sets the banner's view id. The connect
            // calls that target id then anchor children to the banner's edges.
            id = 1703
            // Guideline ids are kept apart from the child ids 1704–1708. Each percent is a
            // fraction of the banner's width for vertical guides or its height for horizontal
            // ones. For example, 0.0523 on a 340 px wide banner puts the shared start edge at
            // about 17.8 px.
            create(1717, 1)
            setGuidelinePercent(1717, 0.0523f)
            create(1718, 0)
            setGuidelinePercent(1718, 0.1176f)
            create(1719, 0)
            setGuidelinePercent(1719, 0.2235f)
            create(1721, 0)
            setGuidelinePercent(1721, 0.3764f)
            create(1720, 1)
            setGuidelinePercent(1720, 0.7063f)
            create(1722, 0)
            // Guides 1722 and 1723 use the same 0.7058, so the description's bottom and the
            // button's top meet exactly.
            setGuidelinePercent(1722, 0.7058f)
            create(17221, 1)
            setGuidelinePercent(17221, 0.65f)
            create(1723, 0)
            setGuidelinePercent(1723, 0.7058f)
            create(1724, 0)
            setGuidelinePercent(1724, 0.9058f)
            create(1725, 1)
            setGuidelinePercent(1725, 0.622f)
            create(1726, 1)
            setGuidelinePercent(1726, 0.9768f)
            // The background runs full width from 11.76% of the height down to the bottom, leaving
            // the top strip uncovered.
            connect(1704, 3, 1718, 3)
            connect(1704, 6, id, 6)
            connect(1704, 7, id, 7)
            connect(1704, 4, id, 4)
            // The title box spans 22.35%–37.64% of the height and 5.23%–70.63% of the width.
            connect(1705, 3, 1719, 3)
            connect(1705, 6, 1717, 6)
            connect(1705, 7, 1720, 7)
            connect(1705, 4, 1721, 4)
            // The description starts at the title's bottom guide and stops at 70.58% of the height
            // and 65% of the width.
            connect(1706, 3, 1721, 4)
            connect(1706, 6, 1717, 6)
            connect(1706, 7, 17221, 7)
            connect(1706, 4, 1722, 4)
            connect(1707, 3, 1723, 3)
            connect(1707, 6, 1717, 6)
            (getConstraint(1707).layout).widthDefault = 1
            connect(1707, 4, 1724, 4)
            // The star spans the banner's full height between 62.2% and 97.68% of the width, so it
            // can reach into the top strip above the background.
            connect(1708, 3, id, 3)
            connect(1708, 6, 1725, 6)
            connect(1708, 7, 1726, 7)
            connect(1708, 4, id, 4)
            applyTo(this@HealthBannerView)
        }
        setConstraintSet(null)
        requestLayout()
        isClickable = true
        // A single listener instance serves both the banner and the button, so both taps produce
        // identical behaviour.
        WeekClickListener(2, this, context).let {
            this.setOnClickListener(it)
            tvButton.setOnClickListener(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun updateVisibility() {
        // GONE also removes the banner's space from its parent's layout, not just hides it.
        visibility = if (AppSettings.healthWidget) View.VISIBLE else View.GONE
    }

    override fun onLowMemory() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onDestroy() {
    }
}
