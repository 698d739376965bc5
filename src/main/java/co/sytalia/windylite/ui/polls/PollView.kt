/*
 * Lays out a poll menu row in a RelativeLayout: a 24dp checkbox icon at the start, the white menu
 * label filling the rest of the row, and a badge over the icon's top-end corner. The children
 * refer to one another by the fixed ids 1140 to 1142, so any id changed in one place must also be
 * changed in the rules that point to it. The badge starts hidden, and nothing in this class makes
 * it visible.
 */
package co.sytalia.windylite.ui.polls

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.cynovik.weather.R
import core.app.common.ui.badge.BadgeView
import core.app.common.ui.poll.PollIndicatorView
import core.app.common.util.ext.dimension
import core.app.common.util.ext.dimensionPixelSize
import core.app.common.util.ext.dpToPx
import core.app.common.util.ext.drawableCompat

/**
 * Custom view for modeling poll menu element. Consist of
 * 1.Icon
 * 2.Title
 * 3.Badge view
 */
class PollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs, 0) {
    // Created but never attached to the layout
    private val indicator = PollIndicatorView(context)
    /**
     * The value is converted to an Int, dropping any fraction. It is used for the row's start and
     * end padding and for the gap between the icon and the title.
     */
    private val horizontalMargin = context.dimension(R.dimen.settings_screen_horizontal_margin).toInt()
    private val checkIcon = ImageView(context).apply {
        // The title and badge layout rules point to this id.
        id = 1140
        layoutParams = LayoutParams(context.dpToPx(24), context.dpToPx(24)).apply {
            addRule(CENTER_VERTICAL)
            addRule(ALIGN_START)
        }

        setImageDrawable(context.drawableCompat(R.drawable.ic_checkbox_marked_outline))
    }

    private val isRussian = resources.configuration.locale.country == "RU"

    private val titleView = AppCompatTextView(context, null).apply {
        id = 1141
        // The title fills the row's height, and its CENTER_VERTICAL gravity keeps the text
        // centered next to the icon.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            // END_OF the icon together with ALIGN_PARENT_END stretches the title from the icon's
            // end to the row's end.
            addRule(END_OF, 1140)
            addRule(ALIGN_PARENT_END)
            setMargins(horizontalMargin, 0, 0 ,0)
        }

        textAlignment = TEXT_ALIGNMENT_VIEW_START
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        text = context.getString(R.string.main_menu_poll)
        setTextColor(Color.WHITE)
        // Pixel units are used because dimension already returns pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dimension(R.dimen.menu_item_text_size))
    }

    private val badgeView = BadgeView(context).apply {
        id = 1142
        layoutParams = LayoutParams(
            context.dimensionPixelSize(R.dimen.default_badge_size),
            context.dimensionPixelSize(R.dimen.default_badge_size)
        ).apply {
            // Aligning the badge's end and top with the icon's puts it over the icon's top-end
            // corner.
            addRule(ALIGN_END, 1140)
            addRule(ALIGN_TOP, 1140)
        }

        // While GONE, the badge takes no space and is not drawn.
        visibility = View.GONE
    }

     init {
        setPadding(horizontalMargin, 0, horizontalMargin, 0)

        // Children are drawn in the order they are added, so the badge, added last, is drawn on
        // top of the checkbox icon.
        addView(checkIcon)
        addView(titleView)
        addView(badgeView)
    }
}
