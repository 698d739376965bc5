/*
 * Watches the touch stream during a swipe and decides, on release, whether the row's buttons open.
 * Each event updates the controller's touchEnded flag, and on release or cancel a captured offset
 * dX beyond buttonsWidth sets the buttons VISIBLE. If the buttons are then shown, it hands the
 * RecyclerView to a stage-0 SwipeActionListener and makes every child unclickable, so the next tap
 * is read against the button areas rather than the rows.
 */
package co.sytalia.windylite.ui.forecast.adapters

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SwipeSetupListener(
    private val controller: SwipeButtonsCallback,
    private val dX: Float,
    private val c: Canvas,
    private val recyclerView: RecyclerView,
    private val viewHolder: RecyclerView.ViewHolder,
    private val dY: Float,
    private val actionState: Int,
    private val isCurrentlyActive: Boolean,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            controller.touchEnded = true
        } else {
            controller.touchEnded = false
        }
        if (controller.touchEnded) {
            // With buttonsWidth 200, a release at dX 250 opens the buttons; at 150 the state is
            // left as it was.
            if (dX > controller.buttonsWidth) {
                controller.buttonsState = ButtonsState.VISIBLE
            }

            if (controller.buttonsState != ButtonsState.GONE) {
                recyclerView.setOnTouchListener(
                    SwipeActionListener(
                        controller,
                        c,
                        recyclerView,
                        viewHolder,
                        dY,
                        actionState,
                        isCurrentlyActive,
                        0
                    )
                )
                val childCount = recyclerView.childCount
                for (i in 0 until childCount) {
                    var child = recyclerView.getChildAt(i)
                    // Unclickable rows no longer consume the touch, so it reaches the
                    // RecyclerView's own listener; SwipeActionListener turns clicks back on.
                    child.isClickable = false
                }
            }
        }
        return false
    }
}
