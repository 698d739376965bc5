/*
 * Holds one geomagnetic row, finding its icon and text views once at construction and wrapping
 * them with the root view in a ContainerViewBinding, which ForecastStatsAdapter reads in mode 0.
 */
package stats

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerViewBinding
import androidx.viewbinding.ViewBindings
import com.cynovik.weather.R

class GeomagneticViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: ContainerViewBinding

    init {
        val firstView = ViewBindings.findChildViewById(itemView, R.id.geomagneticIcon) as AppCompatImageView?
        val secondView = ViewBindings.findChildViewById(itemView, R.id.geomagneticText) as AppCompatTextView?
        if (firstView == null || secondView == null) {
            val missingId = if (firstView == null) {
                R.id.geomagneticIcon
            } else {
                R.id.geomagneticText
            }
            val missingIdName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingIdName")
        }
        // The inflated root must be a FrameLayout, or this cast throws a ClassCastException.
        binding = ContainerViewBinding(itemView as FrameLayout, firstView, secondView, 2)
    }
}
