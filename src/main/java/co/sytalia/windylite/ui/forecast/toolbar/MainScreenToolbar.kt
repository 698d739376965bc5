/*
 * Builds a toolbar entirely in code, with a menu icon and badge at the start, a favorite check box
 * at the end and a single-line bold uppercase title between them. Each child view is created
 * lazily on first access and put into the hierarchy by the constructor. The title's layout rules
 * point at the container ids in the companion object, so those ids must stay distinct. Setting
 * favoriteState checks, unchecks or hides the check box, and setFade recolors the title. The menu
 * badge shows until a preference flag is written, which happens when a menu listener is set.
 */
package co.sytalia.windylite.ui.forecast.toolbar

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView

import app.holder.AutoSizeTextHelper

import co.sytalia.windylite.ui.forecast.views.ColorableTextView
import co.sytalia.windylite.ui.util.BadgeView
import co.sytalia.windylite.util.BadgerPreferences
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.util.dimen

import colors.ColorMixer

import co.sytalia.windylite.util.ViewHelpers

import com.cynovik.weather.R

import fade.Fadeable

import java.util.Locale

class MainScreenToolbar : RelativeLayout, Fadeable {

    /**
     * Pixel size from a dimension resource, truncated to Int; used as the check box's end padding
     * and, less 4dp, as the menu icon's start padding.
     */
    private val horizontalMargin by lazy {
        context.dimen(
            R.dimen.main_screen_horizontal_margin
        ).toInt()
    }

    /**
     * Stretches between the menu container and the favorite container through END_OF and START_OF,
     * which resolve by sibling id inside this layout.
     */
    private val title: ColorableTextView by lazy {
        ColorableTextView(context, null, 0).apply {
            id = TITLE_ID
            maxLines = 1
            setLines(1)
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            setTypeface(null, Typeface.BOLD)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                addRule(END_OF, MENU_CONTAINER_ID)
                addRule(START_OF, FAV_CONTAINER_ID)
            }
            AutoSizeTextHelper.setAutoSizeUniform(this, 10, 18, 2, TypedValue.COMPLEX_UNIT_SP)
        }
    }

    private val menuContainer: RelativeLayout by lazy {
        RelativeLayout(context).apply {
            id = MENU_CONTAINER_ID
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                addRule(ALIGN_PARENT_START)
            }
        }
    }

    /**
     * Built by createMenuIcon on first access, which happens when the constructor adds it to the
     * menu container.
     */
    private val menu: AppCompatImageView by lazy {
        createMenuIcon()
    }

    /**
     * Sized by the default_badge_size resource and pinned to the top end corner of the menu icon
     * through MENU_ICON_ID.
     */
    private val badge: BadgeView by lazy {
        BadgeView(context, null, 1).apply {
            id = BADGE_ID
            layoutParams = LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.default_badge_size),
                context.resources.getDimensionPixelSize(R.dimen.default_badge_size)
            ).apply {
                addRule(ALIGN_END, MENU_ICON_ID)
                addRule(ALIGN_TOP, MENU_ICON_ID)
            }
            // The flag defaults to false, so the badge shows until setOnMenuClickListener has
            // stored true; once stored, badges built later start INVISIBLE.
            visibility = if(badgePrefs.preferences.getBoolean("main_menu_badge", false))
                View.INVISIBLE
            else
                View.VISIBLE
        }
    }
    private val badgePrefs by lazy { BadgerPreferences(context) }

    /**
     * Public so callers can attach listeners; the constructor makes it INVISIBLE until
     * favoriteState becomes Favorite or NotFavorite.
     */
    val isFavorite: AppCompatCheckBox by lazy {
        createFavoriteCheckBox()
    }

    private val isFavoriteContainer: FrameLayout by lazy {
        FrameLayout(context).apply {
            id = FAV_CONTAINER_ID
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                addRule(ALIGN_PARENT_END)
            }
            // The whole container forwards taps to the favorite check box
            setOnClickListener {
                isFavorite.performClick()
            }
        }
    }

    /**
     * Delegates with a defStyleAttr of 0.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        // Each child is put into its container before the container joins this layout, and the
        // title is added last.
        menuContainer.addView(menu)
        menuContainer.addView(badge)
        addView(menuContainer)
        isFavoriteContainer.addView(isFavorite)
        isFavorite.visibility = View.INVISIBLE
        addView(isFavoriteContainer)
        addView(title)
    }

    var favoriteState : FavoriteState = FavoriteState.Unknown
        set(value) {
            field = value
            // Favorite and NotFavorite set the checked state and show the box; Unknown only hides
            // it and keeps the last checked value. Changing isChecked here also fires any listener
            // on the check box.
            when(value){
                FavoriteState.Favorite -> {
                    isFavorite.isChecked = true
                    isFavorite.visibility = View.VISIBLE
                }
                FavoriteState.NotFavorite -> {
                    isFavorite.isChecked = false
                    isFavorite.visibility = View.VISIBLE
                }
                else -> {
                    isFavorite.visibility = View.INVISIBLE
                }
            }
        }

    /**
     * Reads back the displayed text, which is uppercased: setting "Paris" returns "PARIS". Null
     * clears the title and then reads back as empty.
     */
    var titleText : String?
        get() = title.text?.toString()
        set(value) {
            title.text = value?.uppercase(Locale.getDefault())
        }

    override fun setFade(value: Float) {
        // Passes the fade value with the title's startColor and endColor to ColorMixer.mix and
        // applies the result as the text color.
        title.setTextColor(ColorMixer.mix(title.startColor, value, title.endColor))
        title.invalidate()
    }

    // Setting the menu listener marks the menu badge as shown and hides it
    fun setOnMenuClickListener(l: (View) -> Unit){
        badgePrefs.preferences.edit().putBoolean("main_menu_badge", true).apply()
        badge.visibility = View.INVISIBLE
        // The listener goes on the whole container, so taps anywhere in it count, not only on the
        // icon.
        menuContainer.setOnClickListener(l)
    }

    private fun createFavoriteCheckBox(): AppCompatCheckBox {
        return AppCompatCheckBox(context).apply {
            id = FAV_CHECK_ID
            val drawable = StateListDrawable()
            drawable.addState(intArrayOf(android.R.attr.state_checked), ViewUtils.getDrawableCompat(context, R.drawable.fav_icon_filled))
            // The negative attribute matches the unchecked state, so checked shows fav_icon_filled
            // and unchecked shows fav_icon.
            drawable.addState(intArrayOf(-android.R.attr.state_checked), ViewUtils.getDrawableCompat(context, R.drawable.fav_icon))
            buttonDrawable = drawable
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                addRule(ALIGN_PARENT_END)
            }
            // End padding keeps the icon horizontalMargin away from the edge.
            setPaddingRelative(0, 0, horizontalMargin, 0)
        }
    }

    private fun createMenuIcon() : AppCompatImageView {
        return AppCompatImageView(context).apply {
            id = MENU_ICON_ID
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Centers the icon inside the menu container.
                addRule(CENTER_IN_PARENT)
            }
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            configPaddings(this)
            setImageDrawable(ViewUtils.getDrawableCompat(context, R.drawable.ic_menu_hamburger))
        }
    }

    private fun configPaddings(iconView : AppCompatImageView) = with(iconView){
        // Start padding is horizontalMargin minus 4dp in pixels; for example, a 32px margin at a
        // density where 4dp is 8px gives 24px.
        setPaddingRelative(horizontalMargin - ViewHelpers.dpToPx(context, 4), 0,0,0)
    }

    /**
     * Fixed view ids that the layout rules refer to; reusing one value for two views would break
     * those rules.
     */
    companion object {
        private const val TITLE_ID = 13
        private const val FAV_CHECK_ID = 14
        private const val MENU_CONTAINER_ID = 12
        private const val MENU_ICON_ID = 17
        private const val FAV_CONTAINER_ID = 15
        private const val BADGE_ID = 16
    }
}
