package app.moonphase.holders

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row that is only the moon phase image.
 */
class MoonPhaseViewHolder(val imageView: AppCompatImageView) : RecyclerView.ViewHolder(imageView)
