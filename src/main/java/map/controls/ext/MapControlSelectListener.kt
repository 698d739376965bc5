package map.controls.ext

import co.sytalia.windylite.ui.map.standalone.controls.MapControlList
import co.sytalia.windylite.ui.map.standalone.controls.MapSelectableButton

/** Told when a button of a map control list (layer or map type) was selected. */
interface MapControlSelectListener {
    fun onControlSelected(list: MapControlList, button: MapSelectableButton)
}
