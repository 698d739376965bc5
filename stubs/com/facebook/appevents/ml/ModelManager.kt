// Stand-in for Facebook's ModelManager (com.facebook.android:facebook-core): only the model Task that
// analytics/AnalyticsStub names.
package com.facebook.appevents.ml

object ModelManager {
    enum class Task { MTML_INTEGRITY_DETECT }
}
