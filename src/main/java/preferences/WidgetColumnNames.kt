package preferences

/*
 * Keys of one widget's settings in the configuration store (widgets_params), built from the
 * widget id: 7.nameColumnName() is "widget_7_name".
 */
fun Int.idColumnName() = "widget_${this}_id"

fun Int.styleColumnName() = "widget_${this}_style"

fun Int.transparencyColumnName() = "widget_${this}_transparency"

fun Int.nameColumnName() = "widget_${this}_name"

fun Int.isMyLocationColumnName() = "widget_${this}_is_my_location"

fun Int.latColumnName() = "widget_${this}_lat"

fun Int.lonColumnName() = "widget_${this}_lon"
