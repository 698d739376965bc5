package unitvalue

import android.content.Context

abstract class UnitValue(value: Float) : Comparable<UnitValue> {

    var value = value
        protected set

    fun format(withUnit: Boolean = true, context: Context): String {
        return format(context, withUnit, false)
    }

    abstract fun format(context: Context, withUnit: Boolean, reversed: Boolean): String

    companion object {
        /**
         * Formats any unit value in the current settings' units. Every value prints as a whole
         * number, so maxFractionDigits changes nothing.
         */
        fun format(value: UnitValue, withUnit: Boolean, context: Context, maxFractionDigits: Int = 0): String {
            return value.format(context, withUnit, false)
        }
    }

    /**
     * Ordering compares the raw stored value, never a unit-converted one.
     */
    override fun compareTo(other: UnitValue) = value.compareTo(other.value)
}
