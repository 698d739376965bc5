/*
 * Receives AppsFlyer SDK callbacks and, when conversion data marks a first launch, copies the map
 * into InstallConversionData and hands it to the shared pipe. If pipe.callback is set, the data
 * goes to it at once. Otherwise the data is stored in pipe.target and pipe.enabled is set to true.
 * The callbacks also log the keys they receive and any failure messages through debug.info.
 */
package app.attribution

import com.appsflyer.AppsFlyerConversionListener

import diagnostics.DebugSettings

class AppsFlyerConversionHandler(
    private val pipe: ActionState,
    private val debug: DebugSettings
) : AppsFlyerConversionListener {

    /**
     * Copies each entry into a new mutable map, so the result does not share the caller's map
     * instance; a null map yields empty params.
     */
    private fun toConversionData(map: Map<String, Any?>?) : InstallConversionData {
        if(map == null) return InstallConversionData(emptyMap())

        val params = mutableMapOf<String, Any?>()

        for((k, v) in map) {
            try {
                params[k] = v
            } catch (ex: Exception) {
                debug.error(ex)
            }
        }
        return InstallConversionData(
            params = params
        )
    }

    private fun parseFirstLaunch(map: Map<String, Any?>) : Boolean? {
        // Strings count only when exactly "true" or "false". Numbers count as true when at least
        // 1, so 0.5 gives false and 2 gives true. Any other type, including a null value, logs a
        // warning and gives null.
        return when(val value = map["is_first_launch"]) {
            is String -> value.let { if(it == "true") true else if(it == "false") false else null }
            is Boolean -> value
            is Int -> value.let { i -> i >= 1 }
            is Long -> value.let { i -> i >= 1 }
            is Float -> value.let { i -> i >= 1 }
            is Double -> value.let { i -> i >= 1 }
            else -> {
                debug.warn("Unknown type ${value?.javaClass}")
                null
            }
        }
    }

    override fun onConversionDataSuccess(map: Map<String, Any?>?) {
        try {
            if (map != null) {
                if(map.containsKey("is_first_launch")) {
                    // Only an explicit true passes; false and an unparseable value (null) skip
                    // delivery entirely.
                    if (parseFirstLaunch(map) == true) {
                        val data = toConversionData(map)

                        if (pipe.callback == null) {
                            pipe.enabled = true
                            pipe.target = data
                        } else {
                            pipe.callback?.invoke(data)
                        }
                    }
                }
            }
        }catch (ex: Exception) {
            debug.error(ex)
        }

        // Logging sits after and outside the try, so keys are still logged when parsing or the
        // callback throws.
        if(map != null) {
            for(key in map.keys) {
                debug.info("Appsflyer Conversion: $key - ${map[key]}")
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        debug.info("Appsflyer Conversion fail: $errorMessage")
    }

    override fun onAppOpenAttribution(map: Map<String, String?>?) {
        if(map != null) {
            for(key in map.keys) {
                debug.info("Appsflyer Attribution: $key - ${map[key]}")
            }
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        debug.info("Appsflyer Attribution fail: $errorMessage")
    }
}
