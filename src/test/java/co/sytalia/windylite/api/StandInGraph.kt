package co.sytalia.windylite.api

import android.app.Application
import app.device.DeviceIdProvider
import co.sytalia.windylite.core.DeviceUserDataProvider
import debug.DebugSettings
import defaults.ConfigDefaults
import org.robolectric.RuntimeEnvironment
import preferences.PreferencesProvider
import standin.server.StandInServer
import store.AppStoreNameMapper

/**
 * The data layer's classes built as ProviderFactory builds them (ids 2, 3, 4, 7, 8, 9), talking to a
 * stand-in server that the app reaches through the cynovik.server setting.
 */
class StandInGraph {
    val server: StandInServer = StandInServer.start().also {
        System.setProperty(ServerAddressInterceptor.PROPERTY, it.url)
    }
    val app: Application = RuntimeEnvironment.getApplication()
    val debug = DebugSettings(PreferencesProvider(ConfigDefaults()))
    val deviceIdProvider = DeviceIdProvider(app, debug)
    val userDataProvider = DeviceUserDataProvider(app, deviceIdProvider)
    val windyApiFactory = WindyApiFactory(app, userDataProvider, AppStoreNameMapper(), debug)

    fun stop() {
        System.clearProperty(ServerAddressInterceptor.PROPERTY)
        server.stop()
    }
}
