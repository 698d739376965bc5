/*
 * Bundles an activity, exposed only as a plain Context, with a UserDataRepository and a
 * UserDataProvider in one object.
 */
package co.sytalia.windylite.util

import android.app.Activity
import android.content.Context
import app.windy.network.user.data.UserDataProvider
import co.sytalia.windylite.userdata.UserDataRepository

class ActivityDependencies(
    context: Activity,
    val userDataRepository: UserDataRepository,
    val userDataProvider: UserDataProvider
) {
    val context: Context = context
}
