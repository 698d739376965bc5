package appinfo

import app.windy.core.app.AppStoreName
import app.windy.core.app.AppType

/** The app's type and the store it is built for (graph id 37); id 25 picks the platform analytics by [store]. */
class AppInfo(val type: AppType, val store: AppStoreName)
