/*
 * Turns AppsFlyer deep-link data from two sources into DeeplinkData and hands it to the listener's
 * parse. The first source is install conversion data: init sets a callback on the conversion-data
 * pipe and also replays a value the pipe already holds. The second is direct deep links:
 * startReceiving gets the AppsFlyerLib client from the cached wrapper and subscribes this object,
 * which then receives onDeepLinking calls.
 */
package co.sytalia.windylite.domain.deeplink

import app.windy.core.sdk.ClientCache
import app.attribution.ActionState
import app.attribution.InstallConversionData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import deeplinkreceiver.DataReceiver
import deeplinkreceiver.DeeplinkData
import diagnostics.DebugSettings

class CynovikDeeplinkDataReceiver(
    provider: ClientCache,
    debug: DebugSettings,
    conversionDataPipe: ActionState,
) : DataReceiver(provider, debug), DeepLinkListener {

    private val appsFlyerLib = provider.getWrapper(AppsFlyerLib::class.java)

    init {
        // Only conversion data whose deep_link_value is non-empty is forwarded, and the full
        // params map goes along unchanged as the link's parameters.
        val onConversionData: (InstallConversionData) -> Unit = { conversionData ->
            val dlValue = conversionData.params["deep_link_value"]?.toString()
            if (!dlValue.isNullOrEmpty()) {

                val deeplinkData = DeeplinkData(deeplinkValue = dlValue, params = conversionData.params)

                listener?.parse(deeplinkData)
            }
        }
        // Conversion data that already arrived is delivered right away; DataReceiver keeps it
        // until DeeplinkManager listens.
        conversionDataPipe.callback = onConversionData
        if (conversionDataPipe.enabled) {
            // The held value is asserted non-null whenever the pipe is enabled, so an enabled pipe
            // with no target throws here.
            onConversionData(conversionDataPipe.target!!)
        }
    }

    override suspend fun startReceiving() {
        val appsFlyerLib = appsFlyerLib.getClient()
        appsFlyerLib.subscribeForDeepLink(this)
    }

    override fun onDeepLinking(deeplinkResult: DeepLinkResult) {
        when (deeplinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                // A FOUND result missing its deep link, its value or its click event is dropped
                // without logging.
                val deeplink = deeplinkResult.deepLink ?: return
                val uri = deeplink.deepLinkValue ?: return

                val clickEventObject = deeplink.clickEvent ?: return
                val params = mutableMapOf<String, Any>()
                // Each click-event key is copied into a plain map; a key whose read throws is
                // logged and skipped, so the remaining keys still get through.
                clickEventObject.keys().forEach { key ->
                    try {
                        params[key] = clickEventObject.get(key)
                    } catch (e: Exception) {
                        debug.logException(e)
                    }
                }

                val deeplinkData = DeeplinkData(deeplinkValue = uri, params = params)

                listener?.parse(deeplinkData)
            }
            DeepLinkResult.Status.ERROR -> {
                val error = deeplinkResult.error
                debug.logError("Deep link Error: $error")
            }
            else -> {
                debug.log("Deep link not found!")
            }
        }
    }
}
