// Stand-in for AppsFlyer's DeepLinkListener (com.appsflyer:af-android-sdk).
package com.appsflyer.deeplink

fun interface DeepLinkListener {
    fun onDeepLinking(deeplinkResult: DeepLinkResult)
}
