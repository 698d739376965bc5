/*
 * Builds a compact map control: a horizontal row with a square icon followed by a white label,
 * both centered vertically. The two children are public fields, so callers can change the image or
 * text after construction. The init block adds them in order (icon, then title) and then fills
 * them from XML attributes when any are given. Without attributes, the title stays empty and the
 * icon has no drawable.
 */
package co.sytalia.windylite.ui.hurricanes.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.cynovik.weather.R
import core.app.common.ViewStyleables
import core.app.common.util.ext.dimensionPixelSize
import core.app.common.util.ext.drawableCompat
import core.app.common.util.ext.fontCompat
import core.app.common.util.ext.obtainStyledAttrs
import core.app.common.util.ext.setMarginValues

class HurricaneMapSimpleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    /**
     * The icon is square, sized from map_control_icon_size on both sides, with horizontal margins
     * on both sides and vertical margins above and below.
     */
    val icon: AppCompatImageView = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(
            context.dimensionPixelSize(R.dimen.map_control_icon_size),
            context.dimensionPixelSize(R.dimen.map_control_icon_size)
        ).apply {
            val margin =
                context.dimensionPixelSize(R.dimen.map_control_padding_vertical)
            val horizontalMargin =
                context.dimensionPixelSize(R.dimen.map_control_padding_horizontal)
            setMargins(horizontalMargin, margin, horizontalMargin, margin)
            gravity = Gravity.CENTER_VERTICAL
        }

        adjustViewBounds = true
        // Because the icon is clickable, it takes the touches that land on it, so taps there do
        // not reach a click listener set on the button itself.
        isClickable = true
    }

    val title: AppCompatTextView = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            val margin = context.dimensionPixelSize(R.dimen.map_control_padding_vertical)
            setMarginValues(
                0,
                margin,
                context.dimensionPixelSize(R.dimen.map_control_padding_horizontal),
                margin
            )
            gravity = Gravity.CENTER_VERTICAL
        }

        // The size is given in pixels because getDimension already returns a pixel value; passing
        // it as SP would scale it a second time.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.map_control_font_size)
        )
        setTextColor(Color.WHITE)
        typeface = context.fontCompat(R.font.roboto_medium)
        gravity = Gravity.CENTER_VERTICAL
    }

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        orientation = HORIZONTAL

        addView(icon)
        addView(title)

        // These are the defaults used when no attributes are passed. An empty title is shown, and
        // -1 marks that there is no image.
        var titleText: String? = ""
        var image = -1

        if (attrs != null) {
            val array = context.obtainStyledAttrs(
                attrs,
                ViewStyleables.HurricaneMapSimpleButton
            )
            // The finally block recycles the typed array even if reading an attribute throws.
            try {
                // Indexes 1 and 0 are positions in ViewStyleables.HurricaneMapSimpleButton.
                // getString returns null when the attribute is absent, and the title then shows as
                // empty.
                titleText = array.getString(1)
                image = array.getResourceId(0, -1)
            } finally {
                array.recycle()
            }
        }

        title.text = titleText

        // getResourceId returns the -1 default when no image attribute is set, so the icon is left
        // without a drawable.
        image.takeIf { it != -1 }?.let {
            icon.setImageDrawable(context.drawableCompat(it))
        }
    }
}
