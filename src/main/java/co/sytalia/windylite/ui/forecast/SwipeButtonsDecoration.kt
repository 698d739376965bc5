/*
 * Draws an edit button and a delete button behind the adapter's selected row, side by side from
 * the row's left edge. Sizes, icons, colors and rects all come from the fragment's list adapter.
 * The decoration computes positions and paints each background rect before its icon, so the icon
 * lands on top.
 */
package co.sytalia.windylite.ui.forecast

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

class SwipeButtonsDecoration(private val fragment: ForecastFragment) : RecyclerView.ItemDecoration() {

    /**
     * RecyclerView calls onDraw before it draws the item views, so the buttons lie under the row
     * and show only where the row is moved aside. Nothing is drawn when there is no adapter or no
     * selected holder.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        fragment.listAdapter?.apply {
            selectedViewHolder?.let { holder ->
                holder.itemView.let { view ->
                    val verticalOffset = (view.height - trashHeight!!) / 2

                    val top = view.top
                    val left = view.left
                    // trashRect holds the edit button's area. With editHeight 48 and swipeMargin
                    // 16 it spans from left to left+80, and the icon sits from left+16 to left+64.
                    trashRect.set(
                            left,
                            top,
                            (view.left + editHeight!! + 2 * swipeMargin).toInt(),
                            view.bottom)

                    //Draw edit btn

                    editIcon!!.setBounds(
                            (view.left + swipeMargin).toInt(),
                            view.top + verticalOffset,
                            (view.left + swipeMargin + editHeight!!).toInt(),
                            view.bottom - verticalOffset
                    )

                    background.apply {
                        color = accentColor
                        bounds = trashRect
                        draw(c)
                    }

                    editIcon!!.draw(c)

                    //Draw delete btn

                    editRect.set(
                            trashRect.right,
                            trashRect.top,
                            (trashRect.right + trashWidth!! + 2 * swipeMargin).toInt(),
                            trashRect.bottom
                    )

                    trashIcon!!.setBounds(
                            (trashRect.right + swipeMargin).toInt(),
                            trashRect.top + verticalOffset,
                            (trashRect.right + swipeMargin + trashWidth!!).toInt(),
                            trashRect.bottom - verticalOffset
                    )

                    background.apply {
                        color = backgroundColor
                        bounds = editRect
                        draw(c)
                    }
                    trashIcon!!.draw(c)
                }

            }

        }
    }
}
