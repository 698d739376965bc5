package com.onesignal.notifications.internal

/** OneSignal's internal Notification (the received push the SDK hands on) under its scrambled name. */
typealias e_2 = Notification
