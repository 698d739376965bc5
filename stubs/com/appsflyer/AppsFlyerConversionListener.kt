// Stand-in for AppsFlyer's AppsFlyerConversionListener (com.appsflyer:af-android-sdk): install
// conversion data and app-open attribution callbacks.
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(map: Map<String, Any?>?)

    fun onConversionDataFail(errorMessage: String?)

    fun onAppOpenAttribution(map: Map<String, String?>?)

    fun onAttributionFailure(errorMessage: String?)
}
