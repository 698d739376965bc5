/*
 * Shows a URL widget as a button whose text is the widget's title; a click looks up the widget at
 * the holder's current adapter position, sends an analytics event, then starts the in-app browser
 * with the action's link and title.
 */
package co.sytalia.windylite.presentation.widgets.buttons.url

import urlbutton.UrlButtonData
import app.widgets.adapter.OnWidgetActionListener
import app.widgets.adapter.WidgetsAdapter
import android.content.Intent
import android.view.View
import co.sytalia.windylite.presentation.list.WidgetsViewPool
import co.sytalia.windylite.ui.browser.BrowserActivity
import co.sytalia.windylite.ui.informer.viewmodel.BottomInformerViewModel
import com.google.android.material.button.MaterialButton
import com.cynovik.weather.R
import widgetlist.BaseWidgetViewHolder
import widgetlist.Widget

class UrlButtonViewHolder(
    itemView: View,
    onWidgetActionListener: OnWidgetActionListener,
    viewPool: WidgetsViewPool
) : BaseWidgetViewHolder(itemView, onWidgetActionListener, viewPool) {

    val button: MaterialButton = itemView.findViewById(R.id.button)

    init {

        button.setOnClickListener {
            val position = adapterPosition
            // A negative position means the holder is no longer bound to an item, so the click is
            // ignored.
            if (position < 0) return@setOnClickListener
            // The listener must be the WidgetsAdapter itself; its widget list and callback manager
            // are reached through this cast.
            val widgetsAdapter = onWidgetActionListener as WidgetsAdapter
            val widget = widgetsAdapter.widgets[position]
            if (widget is UrlWidget) {

                val action: UrlButtonData = widget.action
                val viewModel = widgetsAdapter.callbackManager.source as BottomInformerViewModel

                // Opens the button's link in the in-app browser
                viewModel.analytics.sendEvent(null, "geomagnetic_storms_guide_opened")
                val context = viewModel.context
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra("url", action.url)
                intent.putExtra("title", action.title)
                // The flag lets startActivity work when the view model's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)

            } else {
                throw IllegalStateException("Unknown widget: ${widget.javaClass}")
            }
        }
    }

    override fun bind(widget: Widget) {

        button.text = (widget as UrlWidget).title

    }


}
