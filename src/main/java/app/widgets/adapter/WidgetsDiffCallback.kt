/*
 * Tells DiffUtil how two lists of one kind differ, so an adapter can be updated with minimal
 * change events. DiffUtil asks areItemsTheSame first, then areContentsTheSame only for pairs
 * judged to be the same item, then getChangePayload only for those whose contents differ. kind
 * picks both the cast applied to each element and the fields compared, and is fixed at
 * construction while both lists can be replaced through their var properties.
 */
package app.widgets.adapter

import app.moonphase.MoonState
import app.values.ValueItem
import co.sytalia.windylite.repository.location.PlaceInfo
import androidx.recyclerview.widget.DiffUtil
import widgetlist.Widget

// kind selects what the lists hold: 0 widgets, 1 ints, 2 moon states, 3 value items, else places
class WidgetsDiffCallback(
    var oldWidgets: List<Any?>?,
    var newWidgets: List<Any?>?,
    val kind: Int
) : DiffUtil.Callback() {
    /**
     * The no-argument form compares two empty int lists.
     */
    constructor() : this(ArrayList(), ArrayList(), 1)

    override fun getOldListSize() = when (this.kind) {
        // Only kinds 2 and 3 treat a null list as size 0; every other kind throws on a null list.
        2, 3 -> this.oldWidgets?.size ?: 0
        else -> this.oldWidgets!!.size
    }
    /**
     * Same null rule as getOldListSize, applied to the new list.
     */
    override fun getNewListSize() = when (this.kind) {
        2, 3 -> this.newWidgets?.size ?: 0
        else -> this.newWidgets!!.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (this.kind) {
            0 -> {
                val oldWidget = oldWidgets!![oldItemPosition] as Widget
                val newWidget = newWidgets!![newItemPosition] as Widget
                oldWidget.isItemSame(newWidget)
            }
            1 -> {
                // Kind 1 uses the same integer equality for identity and content, so a matching
                // pair is never reported as changed.
                val oldWidget = oldWidgets!![oldItemPosition] as Int
                val newWidget = newWidgets!![newItemPosition] as Int
                oldWidget == newWidget
            }
            // Moon states count as unchanged when phases match; two null elements also compare
            // equal here.
            2 -> {
                val oldWidget = oldWidgets?.get(oldItemPosition) as MoonState?
                val newWidget = newWidgets?.get(newItemPosition) as MoonState?
                oldWidget?.phase == newWidget?.phase
            }
            // Value items must match on value, label and index to count as unchanged.
            3 -> {
                val oldWidget = oldWidgets?.get(oldItemPosition) as ValueItem?
                val newWidget = newWidgets?.get(newItemPosition) as ValueItem?
                oldWidget?.value == newWidget?.value && oldWidget?.label == newWidget?.label && oldWidget?.index == newWidget?.index
            }
            else -> {
                // Places count as unchanged only when both positions share parity and the ids
                // match. Example: old 3 and new 5 with one placeId give true, while old 3 and new
                // 4 give false, so the row is rebound.
                if (oldItemPosition % 2 == newItemPosition % 2) {
                    val oldWidget = oldWidgets!![oldItemPosition] as PlaceInfo
                    val newWidget = newWidgets!![newItemPosition] as PlaceInfo
                    oldWidget.placeId == newWidget.placeId

                } else {
                    false
                }
            }
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity rules per kind: widgets through isContentSame, ints by equality, moon states by
        // timestamp, value items by value alone, places by placeId.
        return when (this.kind) {
            0 -> {
                val oldWidget = oldWidgets!![oldItemPosition] as Widget
                val newWidget = newWidgets!![newItemPosition] as Widget
                oldWidget.isContentSame(newWidget)
            }
            1 -> {
                val oldWidget = oldWidgets!![oldItemPosition] as Int
                val newWidget = newWidgets!![newItemPosition] as Int
                oldWidget == newWidget
            }
            2 -> {
                val oldWidget = oldWidgets?.get(oldItemPosition) as MoonState?
                val newWidget = newWidgets?.get(newItemPosition) as MoonState?
                oldWidget?.timestamp == newWidget?.timestamp
            }
            3 -> {
                val oldWidget = oldWidgets?.get(oldItemPosition) as ValueItem?
                val newWidget = newWidgets?.get(newItemPosition) as ValueItem?
                oldWidget?.value == newWidget?.value
            }
            else -> {
                val oldWidget = oldWidgets!![oldItemPosition] as PlaceInfo
                val newWidget = newWidgets!![newItemPosition] as PlaceInfo
                oldWidget.placeId == newWidget.placeId
            }
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // For kind 0 the casts make a non-Widget element throw ClassCastException; every kind
        // returns null, so the adapter receives no payload.
        if (this.kind == 0) {
            // Widgets produce no change payload
            oldWidgets!![oldItemPosition] as Widget
            newWidgets!![newItemPosition] as Widget
        }
        return null
    }


}
