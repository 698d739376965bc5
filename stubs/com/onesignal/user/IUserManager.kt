// Stand-in for OneSignal's IUserManager (com.onesignal:OneSignal 5.x): OneSignal.User.
package com.onesignal.user

import com.onesignal.user.subscriptions.IPushSubscription

interface IUserManager {
    val pushSubscription: IPushSubscription
    val externalId: String?
}
