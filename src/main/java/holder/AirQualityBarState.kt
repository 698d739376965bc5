package holder

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

/**
 * One air-quality bar: from startX to endX, as high as value is of maxIndex in the space below
 * topOffset, with its text above it.
 */
class AirQualityBarState(
    value: Int,
    maxIndex: Int,
    startX: Int,
    endX: Int,
    height: Int,
    topOffset: Int,
    color: Int,
    textSize: Float,
    typeface: Typeface?,
    val text: String
) {
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        this.textSize = textSize
        this.typeface = typeface
        textAlign = Paint.Align.CENTER
    }
    val rect = Rect(
        minOf(startX, endX),
        height - ((height - topOffset) * value.coerceIn(0, maxIndex) / maxIndex.coerceAtLeast(1)),
        maxOf(startX, endX),
        height
    )
}
