package co.sytalia.windylite.ui.forecast.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * The middle value of an hour row: a text (the temperature) or an image (the sunrise or sunset mark),
 * whichever was set last.
 */
class HourInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val text = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }
    private val image = ImageView(context)

    init {
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        image.isVisible = false
    }

    fun setText(value: CharSequence?) {
        text.text = value
        text.isVisible = true
        image.isVisible = false
    }

    fun setImage(resId: Int) {
        image.setImageResource(resId)
        image.isVisible = true
        text.isVisible = false
    }
}
