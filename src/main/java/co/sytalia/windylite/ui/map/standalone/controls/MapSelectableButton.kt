/*
 * Provides an abstract horizontal button base that builds an icon view and a title view but does
 * not add them, so each subclass chooses which ones to show. Its look follows the selected state
 * alone. The background switches between two rounded-rect colors and the title text between black
 * and white. setSelected pushes the state to both child views so their own state lists follow.
 * selectListener is assigned by the containing list and called by subclasses when they are
 * clicked.
 */
package co.sytalia.windylite.ui.map.standalone.controls

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.views.RoundRectColorDrawable
import co.sytalia.windylite.util.color
import co.sytalia.windylite.util.dimenFloat
import com.cynovik.weather.R
import file.classify.DrawableUtils
import map.controls.ext.MapSelectListener

abstract class MapSelectableButton : LinearLayout {

    var selectListener: MapSelectListener? = null

    val icon: AppCompatImageView
    val title: AppCompatTextView

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        icon = AppCompatImageView(context).also {
            // The icon is a square sized by map_control_icon_size, with a horizontal margin at the
            // start, vertical margins above and below, and no margin at the end.
            it.layoutParams = LayoutParams(context.resources.getDimensionPixelSize(R.dimen.map_control_icon_size), context.resources.getDimensionPixelSize(R.dimen.map_control_icon_size)).also { params ->
                val vSize = context.resources.getDimensionPixelSize(R.dimen.map_control_icon_vertical_margin)
                params.setMargins(context.resources.getDimensionPixelSize(R.dimen.map_control_icon_horizontal_margin), vSize, 0, vSize)
                params.gravity = Gravity.CENTER_VERTICAL
            }
            it.adjustViewBounds = true
            it.isClickable = true
        }
        title = AppCompatTextView(context).also {
            it.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also { params ->
                val vMargin = context.resources.getDimensionPixelSize(R.dimen.map_control_icon_vertical_margin)
                val hMargin = context.resources.getDimensionPixelSize(R.dimen.map_control_icon_horizontal_margin)
                params.marginStart = hMargin
                params.topMargin = vMargin
                params.marginEnd = hMargin
                params.bottomMargin = vMargin
                params.gravity = Gravity.CENTER_VERTICAL
            }
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.map_control_text_size))
            // The first matching state wins: selected text is black, and any other state gets
            // white.
            it.setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)),
                    intArrayOf(Color.BLACK, Color.WHITE),
                )
            )
            it.typeface = DrawableUtils.loadFont(context, R.font.roboto_medium)
            it.gravity = Gravity.CENTER_VERTICAL
        }

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL

        val unselectedColor = context.color(R.color.colorBlack)
        val selectedColor = context.color(R.color.buyProColor)
        val radius = this.context?.dimenFloat(R.dimen.map_control_corner_radius) ?: 0f
        // Entries are matched in order, so the selected entry must come before the unselected one.
        val backgroundState = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), RoundRectColorDrawable(selectedColor, radius))
            addState(intArrayOf(-android.R.attr.state_selected), RoundRectColorDrawable(unselectedColor, radius))
        }
        background = backgroundState
    }

    /**
     * Passes the state down because the icon background and the title color list react only to the
     * state of their own views.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        icon.isSelected = selected
        title.isSelected = selected
    }

}
