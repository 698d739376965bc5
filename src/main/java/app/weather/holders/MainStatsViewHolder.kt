/*
 * RecyclerView holder that looks up three required child views in its item layout, fails at
 * construction if any is absent, and wraps them with the root RelativeLayout in a
 * RelativeContainerBinding.
 */
package app.weather.holders

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeContainerBinding
import androidx.viewbinding.ViewBindings
import com.cynovik.weather.R

class MainStatsViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val binding: RelativeContainerBinding

    init {
        // Tracks the id of the first child view that could not be found
        var missingId = R.id.mainStatsDescription
        val description = ViewBindings.findChildViewById(itemView, R.id.mainStatsDescription) as AppCompatTextView?
        var icon: AppCompatImageView? = null
        var value: AppCompatTextView? = null
        // Each lookup runs only after the previous one succeeded, and missingId is moved forward
        // just before it, so it always ends on the first absent view; for example, with
        // description found and icon absent, missingId is mainStatsIcon and value is never
        // searched.
        if (description != null) {
            missingId = R.id.mainStatsIcon
            icon = ViewBindings.findChildViewById(itemView, R.id.mainStatsIcon) as AppCompatImageView?
            if (icon != null) {
                missingId = R.id.mainStatsValue
                value = ViewBindings.findChildViewById(itemView, R.id.mainStatsValue) as AppCompatTextView?
            }
        }
        if (description == null || icon == null || value == null) {
            // The id is turned into its resource name so the message reads as a name rather than a
            // raw integer.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The item view must be a RelativeLayout, otherwise this cast throws ClassCastException.
        binding = RelativeContainerBinding(itemView as RelativeLayout, description, icon, value, 1)
    }

}
