package android.support.v4.media.session

import app.windy.network.user.data.UserDataProvider

/** The provider of the user a push token is registered for: j_2 over the app's user-data provider. */
typealias NotificationUserDataProvider = j_2

val j_2.userDataProvider: UserDataProvider
    get() = source as UserDataProvider
