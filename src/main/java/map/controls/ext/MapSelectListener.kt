package map.controls.ext

import androidx.annotation.IdRes

/** Told which button of a map control list was selected. */
interface MapSelectListener {
    fun onSelect(@IdRes selectedId: Int)
}
