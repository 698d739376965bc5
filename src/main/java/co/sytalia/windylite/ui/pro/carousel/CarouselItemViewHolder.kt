/*
 * Holds one inflated carousel card and builds its binding by hand. Before it builds the binding,
 * init checks that every child the layout needs is present, including three guidelines that the
 * binding does not keep.
 */
package co.sytalia.windylite.ui.pro.carousel

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cynovik.weather.R
import app.ui.binding.CarouselItemBinding

class CarouselItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * This is assigned once in init, so a holder can never exist without a complete binding.
     */
    val binding: CarouselItemBinding

    init {
        // Resolve every required child view, remembering the id of the first one that is missing
        var missingId = R.id.animationPlaceholder
        // This stays null unless all six lookups succeed.
        var bound: CarouselItemBinding? = null
        val animationPlaceholder = ViewBindings.findChildViewById(itemView, R.id.animationPlaceholder) as AnimationPlaceholder?
        if (animationPlaceholder != null) {
            missingId = R.id.description
            val description = ViewBindings.findChildViewById(itemView, R.id.description) as AppCompatTextView?
            if (description != null) {
                missingId = R.id.descriptionTop
                // Guidelines are only checked for presence and are never passed into the binding.
                if (ViewBindings.findChildViewById(itemView, R.id.descriptionTop) as Guideline? != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById(itemView, R.id.title) as AppCompatTextView?
                    if (title != null) {
                        missingId = R.id.titleBottom
                        if (ViewBindings.findChildViewById(itemView, R.id.titleBottom) as Guideline? != null) {
                            missingId = R.id.titleTop
                            if (ViewBindings.findChildViewById(itemView, R.id.titleTop) as Guideline? != null) {
                                // The root view must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                bound = CarouselItemBinding(
                                    itemView as ConstraintLayout,
                                    animationPlaceholder,
                                    description,
                                    title
                                )
                            }
                        }
                    }
                }
            }
        }
        // The message names the first child that was not found. For example, if the placeholder
        // and description exist but descriptionTop does not, missingId still holds descriptionTop
        // when the chain stops.
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }
}
