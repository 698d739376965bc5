// Stand-in for AppsFlyer's DeepLink (com.appsflyer:af-android-sdk): the click event of a deep link;
// deepLinkValue is its "deep_link_value".
package com.appsflyer.deeplink

import org.json.JSONObject

class DeepLink(val clickEvent: JSONObject) {
    val deepLinkValue: String?
        get() = clickEvent.optString("deep_link_value").ifEmpty { null }

    val isDeferred: Boolean?
        get() = if (clickEvent.has("is_deferred")) clickEvent.optBoolean("is_deferred") else null

    override fun toString(): String = clickEvent.toString()
}
