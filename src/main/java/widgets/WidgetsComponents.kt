package widgets

import android.content.Context
import co.sytalia.windylite.util.SourceHolder
import androidx.recyclerview.widget.DiffUtil
import app.widgets.adapter.WidgetsAdapter
import app.widgets.adapter.WidgetsDiffCallback
import co.sytalia.windylite.presentation.list.WidgetsViewPool
import co.sytalia.windylite.presentation.list.decoration.WidgetItemDecoration
import co.sytalia.windylite.ui.informer.viewmodel.BottomInformerViewModel
import widgetlist.Widget

/**
 * The parts of a widget list (the informer sheet): its adapter, which reaches the view model
 * through its callback holder, the row spacing and the shared view pool. update diffs the shown
 * rows against the new ones (WidgetsDiffCallback kind 0).
 */
class WidgetsComponents(
    context: Context,
    viewModel: BottomInformerViewModel,
    val viewPool: WidgetsViewPool
) {
    val widgetAdapter = WidgetsAdapter(viewPool, SourceHolder(viewModel))

    val spacingDecoration = WidgetItemDecoration(context)

    fun update(widgets: List<Widget>) {
        val diff = DiffUtil.calculateDiff(WidgetsDiffCallback(widgetAdapter.widgets, widgets, 0))
        widgetAdapter.widgets = widgets
        diff.dispatchUpdatesTo(widgetAdapter)
    }
}
