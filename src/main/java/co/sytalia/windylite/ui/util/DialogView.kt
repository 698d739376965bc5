package co.sytalia.windylite.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import co.sytalia.windylite.StyleableAttributes

/**
 * A message with one button (the forecast screen's blank and reload views): the title and the button
 * text come from the layout's dialogTitleText / dialogButtonText; a tap on the button runs
 * onButtonClick.
 */
class DialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onButtonClick: (() -> Unit)? = null

    val title = TextView(context)
    val button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        title.gravity = Gravity.CENTER
        val array = context.obtainStyledAttributes(attrs, StyleableAttributes.DialogView, defStyleAttr, 0)
        try {
            title.text = array.getString(StyleableAttributes.DialogView_dialogTitleText)
            button.text = array.getString(StyleableAttributes.DialogView_dialogButtonText)
        } finally {
            array.recycle()
        }
        addView(title)
        addView(button)
        button.setOnClickListener { onButtonClick?.invoke() }
    }
}
