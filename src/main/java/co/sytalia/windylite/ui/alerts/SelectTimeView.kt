/*
 * Compound view that inflates select_time_view into itself and shows a time string in its
 * time_value text view.
 */
package co.sytalia.windylite.ui.alerts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.textview.MaterialTextView
import com.cynovik.weather.R

class SelectTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    val timeView: MaterialTextView

    init {
        // The layout is inflated before the lookup so that time_value exists when timeView is
        // assigned.
        inflate(context, R.layout.select_time_view, this)
        timeView = findViewById(R.id.time_value)
    }

    fun setTime(time: String) {
        timeView.text = time
    }

}
