package co.sytalia.windylite.presentation.widgets.buttons.url

import actions.UrlButtonData
import widgets.Widget

class UrlWidget(
    val title: String,
    val action: UrlButtonData,
) : Widget() {

    /**
     * Both checks compare with equals, and any other widget class never matches.
     */
    override fun isSameItem(other: Widget) : Boolean {
        return if(other is UrlWidget) this == other
        else false
    }

    override fun isSameContent(other: Widget) : Boolean {
        return if(other is UrlWidget) this == other
        else false
    }


}
