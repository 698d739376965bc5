// Stand-in for Facebook's AppEventsLogger (com.facebook.android:facebook-core): nothing is sent; the
// events and user id it is given are kept for tests to read.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import java.util.Collections

class AppEventsLogger private constructor(val context: Context) {

    /** One logged event: its name and parameters. */
    class LoggedEvent(val eventName: String, val parameters: Bundle?)

    fun logEvent(eventName: String, parameters: Bundle?) {
        loggedEvents.add(LoggedEvent(eventName, parameters))
    }

    companion object {
        /** Every event logged by any logger, for tests to read. */
        @JvmStatic
        val loggedEvents: MutableList<LoggedEvent> = Collections.synchronizedList(ArrayList())

        @Volatile
        private var userID: String? = null

        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger(context.applicationContext ?: context)

        @JvmStatic
        fun setUserID(userID: String?) {
            this.userID = userID
        }

        @JvmStatic
        fun getUserID(): String? = userID
    }
}
