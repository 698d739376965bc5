package app.values

/**
 * One value row of a widget list: the value, its label and its place in the list.
 */
data class ValueItem(val value: Any?, val label: String?, val index: Int)
