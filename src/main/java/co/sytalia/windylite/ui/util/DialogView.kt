package co.sytalia.windylite.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import co.sytalia.windylite.StyleableAttributes

/**
 * A message with one button (texts from dialogTitleText and dialogButtonText); the button runs
 * onReload.
 */
class DialogView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var onReload: () -> Unit = {}

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, StyleableAttributes.DialogView)
        addView(AppCompatTextView(context).apply {
            text = a.getString(StyleableAttributes.DialogView_dialogTitleText)
        })
        addView(AppCompatButton(context).apply {
            text = a.getString(StyleableAttributes.DialogView_dialogButtonText)
            setOnClickListener { onReload() }
        })
        a.recycle()
    }
}
