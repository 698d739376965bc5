package widgetlist

/**
 * One row of a widget list (the informer sheet). basewidget.Widget and widgets.Widget are this
 * class under other names. The two checks feed WidgetsDiffCallback kind 0.
 */
abstract class Widget {

    abstract fun isItemSame(other: Widget): Boolean

    abstract fun isContentSame(other: Widget): Boolean
}
