package j8

import android.util.Log

/** Library-internal name: a debug log line (tag, message). */
object g_2 {
    @JvmStatic
    fun t(tag: String, message: String) {
        Log.d(tag, message)
    }
}
