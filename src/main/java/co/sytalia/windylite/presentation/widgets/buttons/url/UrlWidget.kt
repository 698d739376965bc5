package co.sytalia.windylite.presentation.widgets.buttons.url

import urlbutton.UrlButtonData
import widgetlist.Widget

class UrlWidget(
    val title: String,
    val action: UrlButtonData,
) : Widget() {

    /**
     * Both checks compare title and action with equals, and any other widget class never matches.
     */
    override fun isItemSame(other: Widget) : Boolean {
        return if(other is UrlWidget) title == other.title && action == other.action
        else false
    }

    override fun isContentSame(other: Widget) : Boolean {
        return if(other is UrlWidget) title == other.title && action == other.action
        else false
    }


}
