/*
 * Shows a collapsible switch between radar and rain forecast overlays, made of a horizontally
 * scrollable radio group, an optional info button and a thin divider stacked vertically. A chosen
 * button's id is mapped to a PrateMode and reported through onModeChanged, except that a non-pro
 * user choosing Forecast is sent back to Radar and to the purchase screen. Height is driven by
 * animator: each frame stores a fraction in currentState and requests layout, and onMeasure caps
 * the height at that fraction of the size offered. setPrateMode selects a button from outside and
 * goes through the same checked-change path.
 */
package co.sytalia.windylite.ui.map.standalone.controls.prate.mode

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageButton
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.ui.map.settings.PrateMode
import co.sytalia.windylite.ui.pro.BuyProActivity
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.util.dimen
import com.cynovik.weather.R
import dialog.AlertDialogBuilder
import javax.inject.Inject

/**
 * Переключатель между Радаром и Осадками на карте
 */

class PrateTypeView : BasePrateTypeView, RadioGroup.OnCheckedChangeListener,
    ValueAnimator.AnimatorUpdateListener {

    companion object {
        const val DEFAULT_STATE = 0

        // Builds one radio button of the switch with the given id, label, icon and spacing dimension
        fun createRadioButton(
            context: Context,
            id: Int,
            textRes: Int,
            iconRes: Int,
            dimenRes: Int
        ): RadioButton = RadioButton(context).apply {
            this.id = id
            setText(textRes)
            setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            compoundDrawablePadding = context.dimen(dimenRes).toInt()
        }
    }

    /**
     * Fraction of the offered height the view may take, from 0 (collapsed) to 1 (fully open); only
     * animator frames change it, through setCurrentState.
     */
    var currentState: Float = 0f
        private set

    @Inject
    lateinit var userData: UserDataRepository

    /**
     * Read in the constructor body, so it must already be set when that line runs; reading an
     * unset lateinit property throws.
     */
    @Inject
    lateinit var config: ConfigManager

    @Inject
    lateinit var analyticsManager: CynoVikAnalyticsManager

    private val radioGroup: RadioGroup
    private val divider: View
    /**
     * Runs from 0 to 1 over 300 ms and writes each frame into currentState, so running it forward
     * opens the view and reversing it collapses it.
     */
    val animator: ValueAnimator

    /**
     * Called only when a choice is accepted; a Forecast choice blocked for non-pro users reaches
     * it as Radar instead.
     */
    var onModeChanged: ((PrateMode) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val radar = createRadioButton(
            context,
            R.id.ptv_radio_button_radar,
            R.string.prate_type_radar,
            R.drawable.ic_prate_type_radar,
            R.dimen.rm_prate_type_view_paddings
        )

        val rain = createRadioButton(
            context,
            R.id.ptv_radio_button_rain,
            R.string.prate_type_rain,
            R.drawable.ic_prate_type_rain,
            R.dimen.rm_prate_type_view_paddings
        )

        val scrollView = HorizontalScrollView(context, attrs, defStyleAttr).apply {
            id = R.id.ptv_scroll_view_container
            // Weight 1 lets the scroll view take the row width left over by the info button when
            // that button is present.
            val lParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val padding = context.dimen(R.dimen.rm_prate_type_view_paddings).toInt()
            lParams.weight = 1f
            setPadding(0, padding, 0, padding)
            layoutParams = lParams
        }

        radioGroup = RadioGroup(context, attrs).apply {
            // HorizontalScrollView is a FrameLayout, so its child takes FrameLayout params rather
            // than the outer LayoutParams.
            layoutParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            orientation = RadioGroup.HORIZONTAL
        }

        divider = View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dp(1))
            setBackgroundColor(context.colorR(R.color.colorWhiteTransparent20))
        }

        val container = LinearLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            orientation = HORIZONTAL
        }
        val infoButton = AppCompatImageButton(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                it.gravity = Gravity.CENTER_VERTICAL
            }
            setImageDrawable(context.drawable(R.drawable.ic_info_white))
            background = null
        }


        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            addUpdateListener(this@PrateTypeView)
        }


        orientation = VERTICAL
        addView(container)
        addView(divider)
        container.addView(scrollView)
        // The info button is attached only when this remote test value equals 1; otherwise it is
        // built but never shown.
        if(config.testManager.getInt("ab_radar_hint") == 1) container.addView(infoButton)
        scrollView.addView(radioGroup)
        radioGroup.addView(radar)
        radioGroup.addView(rain)
        // No button is checked at this point, so nothing is reported until setPrateMode or a user
        // tap checks one.
        radioGroup.setOnCheckedChangeListener(this)

        infoButton.setOnClickListener {
            analyticsManager.sendEvent(null, "radar_hint_tap")
            AlertDialogBuilder(context, R.style.CynoVikMaterialDialog)
                .setMessage(R.string.prate_type_informer)
                .setPositiveButton(R.string.default_positive_button_text) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    private fun setCurrentState(state: Float) {
        currentState = state
        requestLayout()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        setCurrentState(animation.animatedValue as Float)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val mode = when (checkedId) {
            R.id.ptv_radio_button_radar -> PrateMode.Radar
            R.id.ptv_radio_button_rain -> PrateMode.Forecast
            else -> throw IllegalStateException("Unknown Button Id $checkedId")
        }
        // Checking the radar id fires onCheckedChanged again with Radar, so onModeChanged receives
        // Radar while the purchase screen opens.
        if (!userData.isPro() && mode == PrateMode.Forecast) {
            group?.check(R.id.ptv_radio_button_radar)
            context.startActivity(BuyProActivity.createIntent(context, listOf("PrateMap")))
        } else {
            onModeChanged?.invoke(mode)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Example: with 400 px offered and currentState 0.5 the limit is AT_MOST 200 px; at 0 the
        // view can be no taller than 0.
        val state = (height * currentState).toInt()
        val cHeight = MeasureSpec.makeMeasureSpec(state, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, cHeight)
    }

    fun setPrateMode(prateMode: PrateMode) {
        // Any mode other than Radar selects the rain button, and checking a different button fires
        // onCheckedChanged, so the pro check and onModeChanged apply here too.
        val btnId = if (prateMode == PrateMode.Radar) {
            R.id.ptv_radio_button_radar
        } else {
            R.id.ptv_radio_button_rain
        }
        radioGroup.check(btnId)
    }
}
