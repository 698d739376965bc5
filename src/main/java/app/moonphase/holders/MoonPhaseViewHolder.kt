package app.moonphase.holders

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.i2_2

/**
 * A row that is only the moon phase image.
 */
class MoonPhaseViewHolder(val imageView: AppCompatImageView) : i2_2(imageView)
