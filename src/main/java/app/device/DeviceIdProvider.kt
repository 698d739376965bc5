/*
 * Returns one persisted device id. It prefers the advertising id and falls back to a random UUID,
 * then stores the concatPair result so later calls read it back from preferences.
 */
package app.device

import ads.AdIdClient
import android.content.Context
import app.layout.util.concatPair
import debug.DebugSettings
import java.util.UUID

class DeviceIdProvider(val context: Context, val debug: DebugSettings) {

    val prefs = context.getSharedPreferences("device_client_prefs", Context.MODE_PRIVATE)

    fun getDeviceId(): String {
        if (prefs.contains("mem_device_id")) {
            // Because the key exists, the random UUID default applies only if the key disappears
            // between these two calls.
            return prefs.getString("mem_device_id", UUID.randomUUID().toString())!!
        }

        var id: String? = null

        try {
            val advertisingId = AdIdClient.getAdvertisingIdInfo(context).id
            // An advertising id made only of zeros is not used
            if (advertisingId?.filter {
                    it.isDigit()
                }?.any {
                    it != '0'
                } == true) {
                id = advertisingId
            }

        } catch (e: Exception) {
            // Any failure to read the advertising id is logged and treated like a missing id.
            debug.logException(e)
        }

        if (id == null) {
            id = UUID.randomUUID().toString()
        }

        id = "mem.".concatPair(id)

        prefs.edit().putString("mem_device_id", id).apply()

        return id

    }

}
