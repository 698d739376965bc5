// Stand-in for Huawei HMS Analytics' HiAnalyticsInstance (com.huawei.hms:hianalytics): HMS can't be had
// here, so nothing is sent. The events, user profile and user id it is given are kept for tests.
package com.huawei.hms.analytics

import android.content.Context
import android.os.Bundle
import java.util.Collections

class HiAnalyticsInstance internal constructor(val context: Context) {

    /** One event: its id and parameters. */
    class Event(val eventId: String, val params: Bundle?)

    val events: MutableList<Event> = Collections.synchronizedList(ArrayList())

    val userProfile: MutableMap<String?, String?> = Collections.synchronizedMap(LinkedHashMap())

    @Volatile
    var userId: String? = null
        private set

    fun onEvent(eventId: String, params: Bundle?) {
        events.add(Event(eventId, params))
    }

    fun setUserProfile(name: String?, value: String?) {
        userProfile[name] = value
    }

    fun setUserId(id: String?) {
        userId = id
    }
}
