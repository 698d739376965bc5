/*
 * Prepares the paints and rectangle for drawing a colored label: a solid fill, a vertical fade
 * from the label color at alpha 200 down to transparent, and centered white text. Everything is
 * set once at construction.
 */
package app.draw

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

class GradientLabel(labelHeight: Int, left: Int, right: Int, bottom: Int, val offset: Int, top: Int, @ColorInt labelColor: Int, textSize: Float, font: Typeface, val text: String) {
    val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = labelColor
    }
    val gradientPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        this.textSize = textSize
        typeface = font
        textAlign = Paint.Align.CENTER
    }

    // Height scales with labelHeight in steps of 1/11 of the space above the offset.
    val bounds: Rect = Rect(left, bottom - ((bottom - top - offset) / 11f * labelHeight).toInt() - offset, right, bottom)

    /**
     * The gradient spans the full top-to-bottom range, not just bounds, so a shorter label shows
     * only the lower, fainter part of the fade.
     */
    init {
        gradientPaint.shader = LinearGradient(0f, top.toFloat(), 0f, bottom.toFloat(), ColorUtils.setAlphaComponent(labelColor, 200), Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }
}
