// Stand-in for Huawei HMS Analytics' HiAnalytics (com.huawei.hms:hianalytics): gives the one
// HiAnalyticsInstance.
package com.huawei.hms.analytics

import android.content.Context

object HiAnalytics {
    @Volatile
    private var instance: HiAnalyticsInstance? = null

    @JvmStatic
    fun getInstance(context: Context): HiAnalyticsInstance = synchronized(this) {
        instance ?: HiAnalyticsInstance(context.applicationContext ?: context).also { instance = it }
    }
}
