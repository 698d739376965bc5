/*
 * Holds one moon reading: timestamp, fraction, phase, angle and its icon bitmap.
 */
package app.moonphase

import android.graphics.Bitmap
import app.lordevex.moonphase.Phase

data class MoonState(
    val timestamp: Long,
    val fraction: Float,
    val phase: Phase,
    val angle: Float,
    val icon: Bitmap
)
