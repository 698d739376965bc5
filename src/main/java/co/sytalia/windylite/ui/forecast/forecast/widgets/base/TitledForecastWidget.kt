/*
 * A base for forecast widgets: a vertical LinearLayout whose first child is a header row. The
 * header holds an uppercase, end-ellipsized title and a weighted container with an icon pinned to
 * its end. Subclasses call addView after this init, so their content stacks below the header.
 * setTitle changes the header text, and createInfoRow builds text rows the caller must add itself.
 * Every ForecastWidget lifecycle callback is empty here, so a subclass overrides only those it
 * needs.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import widget.ForecastWidget
import co.sytalia.windylite.ui.informer.InformerType
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import fonts.FontUtils
import androidx.core.content.ContextCompat

abstract class TitledForecastWidget(context: Context,
                                    attrs: AttributeSet? = null,
                                    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr
), ForecastWidget {
    /**
     * Used as the left and right margin of both the header row and every info row, so widget
     * content lines up.
     */
    protected val horizontalMargin = ViewUtils.getDimension(context, R.dimen.main_screen_horizontal_margin).toInt()
    /**
     * A vertical gap read from a dimension resource. It sits under the header and above and below
     * each info row.
     */
    protected val verticalSpacing = ViewUtils.getDimension(context, 2131165890).toInt()
    /**
     * The title, icon and iconContainer views are public, so callers can restyle them after
     * construction.
     */
    val title: AppCompatTextView = AppCompatTextView(context)
    val icon: AppCompatImageView = AppCompatImageView(context)
    val iconContainer: FrameLayout = FrameLayout(context)

    init {
        title.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                   ViewGroup.LayoutParams.WRAP_CONTENT)
        title.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        title.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        title.setTextColor(ViewUtils.getColor(context, R.color.colorTextPrimary))
        title.ellipsize = TextUtils.TruncateAt.END
        title.isAllCaps = true
        title.typeface = FontUtils.getFont(context, R.font.bebasneue_regular)
        // The dimension value is applied as raw pixels, so it must already be scaled for the
        // screen.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, 2131165884))

        // The icon wraps its width and fills the container height, aligned to the end. With
        // CENTER_CROP and adjustViewBounds, its width follows the image's aspect ratio at that
        // height.
        icon.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                         FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.END
        }

        icon.scaleType = ImageView.ScaleType.CENTER_CROP
        icon.adjustViewBounds = true


        // Zero width with weight 1 gives the container whatever width the wrap-content title
        // leaves over in the header row.
        iconContainer.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)

        iconContainer.addView(icon)

        // This header row uses LinearLayout's default horizontal orientation, so the title sits
        // before the icon container. Its bottom margin separates the header from the content
        // below.
        addView(LinearLayout(context).apply {
            id = 7
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                     ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(horizontalMargin,
                           0, horizontalMargin,
                           verticalSpacing)
            }
            addView(title)
            addView(iconContainer)
        })
        // Vertical orientation makes every later addView, including the subclass content, stack
        // under the header row.
        orientation = VERTICAL
    }

    /**
     * Each lifecycle hook is an empty default. Overriding one adds behaviour without needing a
     * super call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onStart() {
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

    override fun onLowMemory() {
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    /**
     * Resolves the string resource through the view's context, then shares the String overload's
     * path.
     */
    fun setTitle(@StringRes titleRes: Int) {
        setTitle(context.getString(titleRes))
    }

    /**
     * Builds a horizontal row but does not attach it; the caller must add the returned layout. The
     * row has the same side margins as the header and verticalSpacing above and below.
     */
    fun createInfoRow(context: Context, textString: String, type: InformerType?) = LinearLayout(
            context
    ).apply {
        val textView = AppCompatTextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, R.dimen.subtitle_text_size))
            // Zero width with weight 1 lets the text take the space left after the fixed-size
            // icon. Long text is cut to one line with an ellipsis.
            layoutParams = LinearLayout.LayoutParams(0,
                                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
            typeface = FontUtils.getFont(context, R.font.roboto_regular)
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            text = textString
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            isSingleLine = true
        }
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                 ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(horizontalMargin, verticalSpacing, horizontalMargin, verticalSpacing)
        }


        addView(textView)

        // A non-null type only decides whether a 24dp info icon appears. Every type shows the same
        // drawable.
        if (type != null) {
            addView(AppCompatImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewHelpers.dpToPx(this.context, 24),
                                                         ViewHelpers.dpToPx(this.context, 24)
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_info_white))
                adjustViewBounds = true
                background = null
            })

        }
    }
}
