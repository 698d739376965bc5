/*
 * Declares an application-scoped view model whose only content is a publicly exposed user data
 * repository.
 */
package co.sytalia.windylite.widgets.launcher

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import co.sytalia.windylite.userdata.UserDataRepository

class WidgetLaunchViewModel(
    application: Application,
    val userDataRepository: UserDataRepository,
) : AndroidViewModel(application)
