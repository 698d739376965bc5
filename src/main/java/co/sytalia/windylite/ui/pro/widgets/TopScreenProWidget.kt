package co.sytalia.windylite.ui.pro.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import app.holder.AutoSizeTextHelper
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.ui.pro.ProFeature
import co.sytalia.windylite.util.ViewUtils
import com.google.android.gms.internal.measurement.m0_2
import com.cynovik.weather.R
import fonts.FontUtils
import javax.inject.Inject

/**
 * Banner whose height grows with the animator's progress, from 0 to 1 over 300 ms.
 */
class TopScreenProWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : HiltProTextWidget(context, attributeSet, defStyleAttr),
    ValueAnimator.AnimatorUpdateListener {

    /**
     * Must be injected before the first click; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    /**
     * Starts at 0, so the view measures to zero height until the animator reports progress.
     */
    var progress = 0f
        private set
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 300L
        addUpdateListener(this@TopScreenProWidget)
    }
    var sourceScreen: String = "buy_pro_screen_from_widget_on_top"
    var feature: ProFeature = ProFeature.WidgetOnMain

    init {

        val margin = ViewUtils.getDimension(context, R.dimen.main_screen_horizontal_margin).toInt()

        typeface = FontUtils.getFont(context, R.font.bebasneue_bold)
        gravity = Gravity.CENTER
        isAllCaps = true
        setTextColor(ViewUtils.getColor(context, R.color.colorBlack))
        setBackgroundColor(ViewUtils.getColor(context, R.color.buyProColor))
        isClickable = true
        setPadding(margin, 0, margin, 0)
        AutoSizeTextHelper.setUniformConfiguration(this, 10, 24, 2, 2)

        text = context.getString(R.string.full_access_discount)

        // sourceScreen and feature are read at click time, so values set after construction are
        // the ones used.
        setOnClickListener {
            analyticsManager.sendEvent(null, sourceScreen)
            context.startActivity(
                m0_2.i(
                    context,
                    listOf(feature.name)
                )
            )
        }
    }

    /**
     * Height depends on progress only in onMeasure, so every frame must request a new layout.
     */
    private fun setCurrentState(progress: Float) {
        this.progress = progress
        requestLayout()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue
        setCurrentState(value as Float)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Forces an exact height of the offered size times progress, e.g. 120 px at 0.5 gives 60
        // px; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((height * progress).toInt(), MeasureSpec.EXACTLY))
    }
}
