/*
 * Compares two values by one of several orderings picked by type, casting both arguments and obj
 * to whatever that branch expects; an argument of the wrong class throws ClassCastException.
 */
package app.ui.sorting

import com.amplitude.core.utilities.e_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

import comparison.ValueComparisons
import ranking.RankedItem

import java.io.File

import kotlin.reflect.jvm.internal.impl.types.w

class SortComparator(private val obj: Any, private val type: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (type) {
        // Ascending: orders 2 and 5 give -3, so the first sorts earlier.
        0 -> (first as OrderedItem).order - (second as OrderedItem).order
        1 -> (first as IntArray)[0] - (second as IntArray)[0]
        2 -> {
            val fileSource = obj as e_2
            ValueComparisons.compareValues(e_2.a(fileSource, first as File), e_2.a(fileSource, second as File))
        }
        3 -> {
            val button1 = first as MaterialButton
            val button2 = second as MaterialButton
            // Checked buttons follow unchecked ones, then pressed buttons follow unpressed ones,
            // and only a full tie falls back to the buttons' positions in the group.
            button1.isChecked.compareTo(button2.isChecked).takeIf { i -> i != 0 }
                    ?: button1.isPressed.compareTo(button2.isPressed).takeIf { i -> i != 0 }
                    ?: (obj as MaterialButtonToggleGroup).run { indexOfChild(button1).compareTo(indexOfChild(button2)) }
        }
        4 -> (first as RankedItem).rank - (second as RankedItem).rank
        // Delegates entirely to obj as a two-argument comparison function.
        5 -> (obj as (Any?, Any?) -> Int).invoke(first, second)
        else -> {
            // compares the text of whatever the selector yields for each type
            val selector = obj as (w) -> Any
            ValueComparisons.compareValues(selector(first as w).toString(), selector(second as w).toString())
        }
    }
}
