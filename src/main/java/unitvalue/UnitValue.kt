package unitvalue

import android.content.Context

abstract class UnitValue(value: Float) : Comparable<UnitValue> {

    var value = value
        protected set

    fun format(withUnit: Boolean = true, context: Context): String {
        return format(context, withUnit, false)
    }

    abstract fun format(context: Context, withUnit: Boolean, reversed: Boolean): String

    /**
     * Ordering compares the raw stored value, never a unit-converted one.
     */
    override fun compareTo(other: UnitValue) = value.compareTo(other.value)
}
