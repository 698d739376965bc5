/*
 * Handles the touches that follow a swipe that left a row's buttons open, in two stages chosen by
 * touchActionCode. SwipeSetupListener installs the code-0 instance on the release that ended the
 * swipe, and that instance only waits for the next press, at which point it replaces itself with a
 * code-1 instance. The code-1 instance acts on the following release. It snaps the row back,
 * restores the listener and child clickability, and, if the buttons were visible and the release
 * fell inside one of the controller's two button rectangles, reports the row's place to the
 * fragment's listener. onTouch returns false in every case, so RecyclerView still receives each
 * event.
 */
package co.sytalia.windylite.ui.forecast.adapters

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SwipeActionListener(
    private val controller: SwipeButtonsCallback,
    private val c: Canvas,
    private val recyclerView: RecyclerView,
    private val viewHolder: RecyclerView.ViewHolder,
    private val dY: Float,
    private val actionState: Int,
    private val isCurrentlyActive: Boolean,
    private val touchActionCode: Int
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (touchActionCode) {
            0 -> {
                // Waiting for a fresh press keeps the release that opened the buttons from also
                // counting as a button tap.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    recyclerView.setOnTouchListener(
                        SwipeActionListener(
                            controller,
                            c,
                            recyclerView,
                            viewHolder,
                            dY,
                            actionState,
                            isCurrentlyActive,
                            1
                        )
                    )
                }
            }
            else -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    // The row returns to its resting x offset and keeps the captured dY.
                    SwipeButtonsCallback.setSwipeTranslation(
                        recyclerView,
                        viewHolder,
                        0f,
                        dY,
                        isCurrentlyActive
                    )
                    // A no-op listener ends this sequence, so later touches reach neither stage.
                    recyclerView.setOnTouchListener { _, _ -> false }
                    val childCount = recyclerView.childCount
                    // Undoes SwipeSetupListener, which turned off clicks on every child while the
                    // buttons were shown.
                    for (i in 0 until childCount) {
                        val child: View = recyclerView.getChildAt(i)
                        child.isClickable = true
                    }
                    // Clearing the flag lets getMovementFlags allow swipes again.
                    controller.touchEnded = false

                    val buttonsActions = controller.buttonsActions
                    if (buttonsActions != null && controller.buttonsState == ButtonsState.VISIBLE) {
                        // Event coordinates are relative to the RecyclerView, because this
                        // listener is set on it, so the rectangles must be in that same coordinate
                        // space.
                        if (controller.trashRect.contains(
                                event.x.toInt(),
                                event.y.toInt()
                            )
                        ) {
                            // The place is read through the fragment's adapter at the row's
                            // current adapter position; if the places list or the row is missing,
                            // the call is skipped.
                            val position: Int = viewHolder.adapterPosition
                            buttonsActions.fragment.let { fragment ->
                                val adapter = fragment.favoritesAdapter
                                adapter.places?.get(position)?.let { place ->
                                    adapter.favoriteActionListener.onFavoriteRenamed(place)
                                }
                            }
                        } else if (controller.editRect.contains(
                                event.x.toInt(),
                                event.y.toInt()
                            )
                        ) {
                            val position: Int = viewHolder.adapterPosition
                            buttonsActions.fragment.let { fragment ->
                                val adapter = fragment.favoritesAdapter
                                adapter.places?.get(position)?.let { place ->
                                    adapter.favoriteActionListener.onFavoriteRemoved(place)
                                }
                            }
                        }
                    }

                    // The buttons are hidden and the selection dropped whether or not a button was
                    // hit.
                    controller.buttonsState = ButtonsState.GONE
                    controller.selectedViewHolder = null
                }
            }
        }
        return false
    }
}
