package config

import android.content.Context
import routing.RoutePolicy
import java.io.InputStream

/** Library-internal name: the options a configuration is built from. */
class ConfigOptions(
    val context: Context,
    val packageName: String?,
    val routePolicy: RoutePolicy?,
    val input: InputStream?,
    val customValues: Map<*, *>?,
    val handlers: List<*>?
)
