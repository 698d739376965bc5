/*
 * RecyclerView holder that requires three child views in its item layout, checks them in a fixed
 * order, throws naming the first one missing, and wraps them with the root LinearLayout in a
 * RelativeContainerBinding.
 */
package app.weather.holders

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeContainerBinding
import androidx.viewbinding.ViewBindings
import com.cynovik.weather.R

class WeatherConditionViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val binding: RelativeContainerBinding

    init {
        // Tracks the id of the first child view that could not be found
        var missingId = R.id.weatherConditionCount
        val count = ViewBindings.findChildViewById(itemView, R.id.weatherConditionCount) as AppCompatTextView?
        var description: AppCompatTextView? = null
        var icon: AppCompatImageView? = null
        // Lookups are chained, with missingId advanced before each, so only the first gap is
        // reported; for example, if count and description exist but icon does not, missingId is
        // weatherConditionIcon when the check below fails.
        if (count != null) {
            missingId = R.id.weatherConditionDescription
            description = ViewBindings.findChildViewById(itemView, R.id.weatherConditionDescription) as AppCompatTextView?
            if (description != null) {
                missingId = R.id.weatherConditionIcon
                icon = ViewBindings.findChildViewById(itemView, R.id.weatherConditionIcon) as AppCompatImageView?
            }
        }
        if (count == null || description == null || icon == null) {
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The item view must be a LinearLayout, otherwise this cast throws ClassCastException.
        binding = RelativeContainerBinding(itemView as LinearLayout, count, description, icon, 2)
    }

}
