package listeners

/** Told of value changes and of a reset. */
interface StateListener {
    fun clearState()
    fun onValueChanged(key: Int, value: Any?)
}
