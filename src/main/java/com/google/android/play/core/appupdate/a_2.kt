package com.google.android.play.core.appupdate

/** Library-internal name of Play's AppUpdateInfo. */
typealias a_2 = AppUpdateInfo
