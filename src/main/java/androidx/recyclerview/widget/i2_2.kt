package androidx.recyclerview.widget

import android.view.View

/**
 * The scrambled name of RecyclerView.ViewHolder.
 */
abstract class i2_2(itemView: View) : RecyclerView.ViewHolder(itemView)
