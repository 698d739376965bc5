// Stand-in for Facebook's FacebookSdk (com.facebook.android:facebook-core): Facebook can't be reached
// here. sdkInitialize keeps the application context.
package com.facebook

import android.content.Context

object FacebookSdk {
    @Volatile
    private var applicationContext: Context? = null

    @JvmStatic
    fun sdkInitialize(context: Context) {
        applicationContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun isInitialized(): Boolean = applicationContext != null

    @JvmStatic
    fun getApplicationContext(): Context =
        applicationContext ?: throw FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.")
}
