package app.widgets.adapter

/**
 * What a widget row's holder reports its actions to (the WidgetsAdapter). No member is called.
 */
interface OnWidgetActionListener
