// Stand-in for AppsFlyer's AppsFlyerLib (com.appsflyer:af-android-sdk): AppsFlyer's servers can't be
// reached here, so nothing is sent. It keeps what it is given for tests to read (devKey,
// conversionListener, deepLinkListener, customerUserId, loggedEvents) and gives a stable AppsFlyer id
// kept in the app's SharedPreferences "appsflyer_stand_in".
// TEST HOOKS (tests and runs only; the app never calls them): deliverConversionDataForTest(map) hands
// install conversion data to the conversion listener, deliverDeepLinkForTest(result) a deep link to
// the deep-link listener.
package com.appsflyer

import android.content.Context
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import java.util.Collections
import java.util.UUID

class AppsFlyerLib private constructor() {

    /** One logged event: its name and values. */
    class LoggedEvent(val name: String, val values: Map<String, Any?>?)

    @Volatile
    var devKey: String? = null
        private set

    @Volatile
    var conversionListener: AppsFlyerConversionListener? = null
        private set

    @Volatile
    var deepLinkListener: DeepLinkListener? = null
        private set

    @Volatile
    var customerUserId: String? = null
        private set

    @Volatile
    var isStarted = false
        private set

    val loggedEvents: MutableList<LoggedEvent> = Collections.synchronizedList(ArrayList())

    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        if (conversionListener != null) this.conversionListener = conversionListener
        return this
    }

    fun start(context: Context) {
        isStarted = true
    }

    fun subscribeForDeepLink(deepLinkListener: DeepLinkListener) {
        this.deepLinkListener = deepLinkListener
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    fun getAppsFlyerUID(context: Context): String? {
        val prefs = context.applicationContext.getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE)
        return prefs.getString("uid", null) ?: (System.currentTimeMillis().toString() + "-" +
                (UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE)).also {
            prefs.edit().putString("uid", it).apply()
        }
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        loggedEvents.add(LoggedEvent(eventName, eventValues))
    }

    /** TEST HOOK: hands install conversion data to the conversion listener. */
    fun deliverConversionDataForTest(map: Map<String, Any?>?) {
        conversionListener?.onConversionDataSuccess(map)
    }

    /** TEST HOOK: hands a deep link to the deep-link listener. */
    fun deliverDeepLinkForTest(result: DeepLinkResult) {
        deepLinkListener?.onDeepLinking(result)
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
