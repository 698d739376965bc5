package co.sytalia.windylite.core

import android.app.Application
import android.os.Build
import app.windy.network.user.data.UserDataProvider
import app.device.DeviceIdProvider

class DeviceUserDataProvider(
    override val application: Application,
    val deviceIdClient: DeviceIdProvider
) : UserDataProvider {
    /**
     * Manufacturer and model joined by a single space, read once at construction.
     */
    override val deviceModel: String = Build.MANUFACTURER + " " + Build.MODEL

    override val version: String by lazy { "4.3.13(153)" }

    /** The user a push token is registered for: the device id, as the server knows the user. */
    override fun getUserId(): String = deviceIdClient.getDeviceId()
}
