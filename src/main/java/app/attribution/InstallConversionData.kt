/*
 * Holds install conversion parameters copied from AppsFlyer conversion data.
 */
package app.attribution

data class InstallConversionData(
    val params: Map<String, Any?>
)
