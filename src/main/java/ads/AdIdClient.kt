package ads

import android.content.Context

/**
 * The advertising id of the device (Play services' AdvertisingIdClient). No advertising-id service
 * runs here, so the id is always null and callers fall back to their own id.
 */
object AdIdClient {

    class Info(val id: String?)

    fun getAdvertisingIdInfo(context: Context): Info = Info(null)
}
