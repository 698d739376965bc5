/*
 * Turns a list of LegendItem into RecyclerView cells: setting items rebinds every row,
 * onCreateViewHolder builds each cell from the constructor's text size and height mode, and
 * onBindViewHolder fills it from the item at its position.
 */
package maplegend

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.ui.map.legend.LegendTextView

/**
 * The legend's swatches in a row: each item is a LegendTextView sharing the width equally, its
 * title on its colour.
 */
class LegendAdapter(private val textSize: Int, private val fullHeight: Boolean) :
    RecyclerView.Adapter<LegendAdapter.Holder>() {

    class Holder(val view: LegendTextView) : RecyclerView.ViewHolder(view)

    /**
     * Any new list, even an equal one, rebinds every cell; the adapter shows items in the given
     * order and does not sort them.
     */
    var items: List<LegendItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LegendTextView(parent.context, null, 0).apply {
            // With fullHeight each cell fills the row's height; otherwise it wraps its text.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                if (fullHeight) RecyclerView.LayoutParams.MATCH_PARENT else RecyclerView.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            // textSize is raw pixels, so 24 gives 24 px text whatever the user's font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The count is set on every bind, because assigning a new items list can change it.
        holder.view.itemsCount = items.size
        holder.view.text = item.title
        holder.view.setBackgroundColor(item.color)
        holder.view.setTextColor(Color.BLACK)
    }

    override fun getItemCount(): Int = items.size
}
