/*
 * Holds a test row's title and description views, found once at creation so that later binding
 * reuses them without searching again.
 */
package co.sytalia.windylite.ui.debug.test

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R

class DebugTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: AppCompatTextView =
        itemView.findViewById(R.id.title)
    val descriptionView: AppCompatTextView =
        itemView.findViewById(com.cynovik.weather.R.id.description)
}
