/*
 * Drives a swipe-to-reveal gesture for the favourites list through ItemTouchHelper: a rightward
 * swipe slides a row open to show two buttons. Each frame, onChildDraw translates the row, and
 * while the buttons are hidden it installs a SwipeSetupListener on the RecyclerView. On release,
 * that listener may mark the buttons VISIBLE and hand over to SwipeActionListener, which resolves
 * the tap. buttonsState, touchEnded and selectedViewHolder are the state those listeners share
 * with this callback. The companion translates rows and raises their elevation above their
 * siblings, and clearView undoes both.
 */
package co.sytalia.windylite.ui.forecast.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DragScrollInterpolator
import androidx.recyclerview.R.dimen as ItemTouchDimens
import androidx.recyclerview.R.id as ItemTouchIds
import co.sytalia.windylite.ui.forecast.ForecastFragmentHolder
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class SwipeButtonsCallback(
    context: Context,
    buttonsActions: ForecastFragmentHolder
) : ItemTouchHelper.Callback() {

    /**
     * Cached maximum drag scroll in pixels; -1 means it has not yet been read from resources.
     */
    var maxScrollPerFrame = -1

    val trashIcon: Drawable? = ViewUtils.getDrawableCompat(context, R.drawable.ic_trash_can)
    val editIcon: Drawable? = ViewUtils.getDrawableCompat(context, R.drawable.ic_edit)
    val swipeMargin = ViewUtils.getDimension(context, R.dimen.item_swipe_margin)

    /**
     * Button hit areas that SwipeActionListener tests release points against.
     */
    val editRect = Rect()
    val trashRect = Rect()

    val trashWidth = trashIcon?.intrinsicWidth
    val trashHeight = trashIcon?.intrinsicHeight
    val editHeight = editIcon?.intrinsicHeight


    val background: ColorDrawable = ColorDrawable()
    val backgroundColor = Color.RED
    /**
     * The row last passed to onChildDraw; set back to null once a button tap sequence ends.
     */
    var selectedViewHolder: RecyclerView.ViewHolder? = null
    val accentColor: Int = ViewUtils.resolveColor(context, R.color.colorLightAccent)

    var buttonsState = ButtonsState.GONE
    val buttonsActions: ForecastFragmentHolder? = buttonsActions
    /**
     * Serves both as the distance a row must be dragged past to open the buttons and as the offset
     * it is held at while they are open: four margins plus the two icon sizes. Both drawables must
     * load, since a missing one throws here during construction.
     */
    val buttonsWidth = ((swipeMargin * 4) + (trashWidth!! + editHeight!!))
    /**
     * Set by SwipeSetupListener on release or cancel, and cleared when a new touch starts or a
     * button tap completes.
     */
    var touchEnded = false

    fun getMovementFlags(position: Int): Int {
        // After a release with the buttons still shown, no movement is allowed, so the open row
        // can't be swiped again until SwipeActionListener hides them; the flag is re-evaluated on
        // each query.
        if (touchEnded) {
            touchEnded = buttonsState != ButtonsState.GONE
            return 0
        }
        // swipe to the right, both while idle and while swiping
        return 2056
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        getMovementFlags(viewHolder.adapterPosition)

    // Rows are not moved or swiped away: a swipe only shows the buttons.
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Nothing happens when ItemTouchHelper reports a completed swipe; row actions come only from
     * the revealed buttons.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    private fun getMaxSwipeEventTime(): Long = 2000

    /**
     * Scales the per-frame maximum drag scroll by how far the view lies outside its bounds and by
     * how long scrolling has lasted, passing each ratio through an interpolator. For viewSize 100
     * and viewSizeOutOfBounds -50, the distance ratio is 0.5 and the direction is -1; after 1000
     * ms the time ratio is 0.5, and past 2000 ms it stays at 1.
     */
    fun getScrollAmount(
        parent: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        msSinceStartScroll: Long
    ): Int {
        val maxScroll: Int = getMaxDragScroll(parent)
        val absOutOfBounds: Int = Math.abs(viewSizeOutOfBounds)
        val direction: Int = sign(viewSizeOutOfBounds.toFloat()).toInt()
        val absOutOfBoundsRatio: Float = min(
            1f,
            1f * absOutOfBounds / viewSize
        )
        val cappedScroll: Int = (direction * maxScroll * scrollDistanceInterpolator
            .getInterpolation(absOutOfBoundsRatio)).toInt()
        val timeRatio: Float = if (msSinceStartScroll > getMaxSwipeEventTime()) {
            1f
        } else {
            msSinceStartScroll.toFloat() / getMaxSwipeEventTime()
        }
        val value: Int = (cappedScroll * scrollTimeInterpolator
            .getInterpolation(timeRatio)).toInt()
        // A result that truncates to zero becomes one pixel in the sign of viewSizeOutOfBounds, so
        // the returned step is never zero.
        return if (value == 0) {
            if (viewSizeOutOfBounds > 0) 1 else -1
        } else value
    }

    private fun getMaxDragScroll(recyclerView: RecyclerView): Int {
        if (maxScrollPerFrame == -1) {
            maxScrollPerFrame =
                recyclerView.resources.getDimensionPixelSize(ItemTouchDimens.item_touch_helper_max_drag_scroll_per_frame)
        }
        return maxScrollPerFrame
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // 1 is the swipe action state
        if (actionState == 1) {
            // While the buttons are shown, a drag can't close the row: when VISIBLE, dX is raised
            // to at least buttonsWidth, so with a width of 200 a dX of 50 draws at 200.
            if (buttonsState != ButtonsState.GONE) {
                var newDX = dX
                if (buttonsState == ButtonsState.VISIBLE) {
                    newDX = max(dX, buttonsWidth)
                }
                setSwipeTranslation(recyclerView, viewHolder, newDX, dY, isCurrentlyActive)
            } else {
                // Each frame replaces the listener with one holding that frame's dX, so on release
                // SwipeSetupListener judges the last drawn offset.
                recyclerView.setOnTouchListener(
                    SwipeSetupListener(
                        this,
                        dX,
                        c,
                        recyclerView,
                        viewHolder,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                )
            }
        }
        // With the buttons hidden, the row follows the finger like a normal swipe, in any action
        // state.
        if (buttonsState == ButtonsState.GONE) {
            setSwipeTranslation(recyclerView, viewHolder, dX, dY, isCurrentlyActive)
        }

        selectedViewHolder = viewHolder
    }

    companion object {
        val scrollTimeInterpolator = DragScrollInterpolator(0)
        val scrollDistanceInterpolator = DragScrollInterpolator(1)

        fun setSwipeTranslation(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            isCurrentlyActive: Boolean
        ) {
            val view: View = viewHolder.itemView
            // Elevation is raised only once per drag: the saved tag shows the original is already
            // stored, so later frames don't keep stacking it.
            if (isCurrentlyActive) {
                var originalElevation: Any? =
                    view.getTag(ItemTouchIds.item_touch_helper_previous_elevation)
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(view)
                    // One unit above the highest sibling keeps the moving row drawn over its
                    // neighbours.
                    var newElevation = 1f + findMaxElevation(recyclerView, view)
                    ViewCompat.setElevation(view, newElevation)
                    view.setTag(
                        ItemTouchIds.item_touch_helper_previous_elevation,
                        originalElevation
                    )
                }
            }
            view.translationX = dX
            view.translationY = dY
        }

        private fun findMaxElevation(
            recyclerView: RecyclerView,
            itemView: View
        ): Float {
            val childCount: Int = recyclerView.childCount
            var max = 0f
            for (i in 0 until childCount) {
                val child: View = recyclerView.getChildAt(i)
                // The moving row itself is skipped, otherwise its already raised elevation would
                // feed into itself.
                if (child === itemView) {
                    continue
                }
                val elevation: Float = ViewCompat.getElevation(child)
                if (elevation > max) {
                    max = elevation
                }
            }
            return max
        }

        /**
         * Undoes setSwipeTranslation: it restores the saved elevation if one was stored, drops the
         * tag so the next drag saves afresh, and returns the row to zero offset.
         */
        fun clearView(viewHolder: RecyclerView.ViewHolder) {
            val view: View = viewHolder.itemView
            val tag: Any? =
                view.getTag(ItemTouchIds.item_touch_helper_previous_elevation)
            if (tag != null && tag is Float) {
                ViewCompat.setElevation(view, tag)
            }
            view.setTag(ItemTouchIds.item_touch_helper_previous_elevation, null)
            view.setTranslationX(0f)
            view.setTranslationY(0f)
        }
    }
}
