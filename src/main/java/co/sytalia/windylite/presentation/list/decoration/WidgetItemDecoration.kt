/*
 * Sets spacing around widget list items from their view type: every branch gives equal left and
 * right margins, while top and bottom margins come from dimension resources read lazily through
 * the given context on first use. The RecyclerView asks getItemOffsets for each child when laying
 * it out, so each view type the adapter produces needs a branch here.
 */
package co.sytalia.windylite.presentation.list.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import kotlin.LazyThreadSafetyMode

class WidgetItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    init {
        ViewUtils.getDimen(context, 2131166161)
    }

    /**
     * NONE skips locking, so these values are meant to be read only from the thread that lays out
     * the list; each is computed once and then cached.
     */
    private val verticalMarginSmall by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getDimen(context, R.dimen.informer_list_vertical_margin_small).toInt()
    }

    private val verticalMarginLarge by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getDimen(context, R.dimen.informer_list_vertical_margin_large).toInt()
    }

    private val verticalMargiNormal  by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getDimen(context, R.dimen.informer_list_vertical_margin_normal).toInt()
    }

    private val horizontalMargin by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getDimen(context, R.dimen.informer_list_horizontal_margin_large).toInt()
    }

    private val titleTopOffset by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getDimen(context, R.dimen.informer_list_top_offset).toInt()
    }

    private val offsetM by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getDimen(context, 2131166162).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Margins of neighbouring items add up: two adjacent items of the small-margin types are
        // separated by two small margins, one bottom plus the next one's top.
        when (parent.getChildViewHolder(view).itemViewType) {
            1539 -> outRect.set(
                    horizontalMargin,
                    verticalMargiNormal,
                    horizontalMargin,
                    verticalMargiNormal
            )
            1534 -> outRect.set(
                horizontalMargin,
                verticalMarginLarge,
                horizontalMargin,
                verticalMargiNormal
            )
            // A zero top lets this item sit directly under the previous item's bottom offset.
            1535 -> outRect.set(
                horizontalMargin,
                0,
                horizontalMargin,
                verticalMarginSmall
            )
            1536 -> outRect.set(
                horizontalMargin,
                verticalMarginSmall,
                horizontalMargin,
                verticalMarginSmall
            )
            1537 -> outRect.set(
                horizontalMargin,
                verticalMarginSmall,
                horizontalMargin,
                verticalMarginSmall
            )
            1538 -> outRect.set(
                horizontalMargin,
                verticalMarginSmall,
                horizontalMargin,
                verticalMarginSmall
            )
            else -> {
                // Any other view type fails layout rather than getting default spacing.
                throw IllegalStateException(
                    "Unknown item view type " + parent.getChildViewHolder(
                        view
                    ).itemViewType
                )
            }
        }
    }
}
