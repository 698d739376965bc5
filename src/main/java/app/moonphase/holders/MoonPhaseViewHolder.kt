package app.moonphase.holders

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.i2_2

/**
 * A moon-phase column of the health card: one image of the day's moon.
 */
class MoonPhaseViewHolder(val imageView: AppCompatImageView) : i2_2(imageView)
