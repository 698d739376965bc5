// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase:firebase-analytics): nothing
// is sent; the events, user properties and user id it is given are kept for tests to read.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.Collections

class FirebaseAnalytics private constructor(val context: Context) {

    /** One logged event: its name and parameters. */
    class LoggedEvent(val name: String, val params: Bundle?)

    val loggedEvents: MutableList<LoggedEvent> = Collections.synchronizedList(ArrayList())

    val userProperties: MutableMap<String, String?> = Collections.synchronizedMap(LinkedHashMap())

    @Volatile
    var userId: String? = null
        private set

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(LoggedEvent(name, params))
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun setUserId(id: String?) {
        userId = id
    }

    object Event {
        const val SEARCH = "search"
    }

    object Param {
        const val SEARCH_TERM = "search_term"
    }

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = synchronized(this) {
            instance ?: FirebaseAnalytics(context.applicationContext ?: context).also { instance = it }
        }
    }
}
