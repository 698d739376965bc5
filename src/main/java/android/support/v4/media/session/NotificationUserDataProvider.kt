package android.support.v4.media.session

import app.windy.network.user.data.UserDataProvider
import co.sytalia.windylite.util.SourceHolder

/** The provider of the user a push token is registered for: SourceHolder over the app's user-data provider. */
typealias NotificationUserDataProvider = SourceHolder

val SourceHolder.userDataProvider: UserDataProvider
    get() = source as UserDataProvider
