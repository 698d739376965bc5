package co.sytalia.windylite.ui.forecast.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view with the two colours its text moves between (the toolbar title as the screen fades).
 */
class ColorableTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    var startColor: Int = Color.WHITE
    var endColor: Int = Color.BLACK
}
