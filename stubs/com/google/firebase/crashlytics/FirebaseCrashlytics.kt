// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (com.google.firebase:firebase-crashlytics):
// nothing is sent; collection switch, user id, log lines and recorded exceptions are kept for tests.
package com.google.firebase.crashlytics

import java.util.Collections

class FirebaseCrashlytics private constructor() {

    @Volatile
    var isCrashlyticsCollectionEnabled: Boolean? = null
        private set

    @Volatile
    var userId: String? = null
        private set

    val logs: MutableList<String> = Collections.synchronizedList(ArrayList())

    val recordedExceptions: MutableList<Throwable> = Collections.synchronizedList(ArrayList())

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun log(message: String) {
        logs.add(message)
    }

    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
