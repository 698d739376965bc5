/*
 * Groups separate runtime helpers: turning an HTTP status and body into a result object, resolving
 * an entry point from a wrapped application context, choosing the store name from a fixed flavor
 * string, and lazily getting a context class loader from a named loader thread. getClassLoader
 * caches the thread and the loader in the shared @JvmField fields under the object's lock, and
 * asks dynamiteLoaderThread for a thread only while none is cached.
 */
package za

import android.content.Context
import android.os.Looper
import android.util.Log
import app.windy.core.app.AppStoreName
import com.amplitude.core.utilities.HttpStatus
import com.amplitude.core.utilities.b_2
import com.amplitude.core.utilities.g_2
import com.amplitude.core.utilities.j_2
import com.amplitude.core.utilities.k_2
import com.amplitude.core.utilities.l_2
import com.amplitude.core.utilities.m_2
import com.amplitude.core.utilities.n_2
import org.json.JSONObject
import pa.wrapContext
import u8.EntryPointResolver

public object AppRuntimeUtils {
    @JvmField
    var classLoader: ClassLoader? = null

    @JvmField
    var loaderThread: Thread? = null

    /**
     * Statuses are checked in order. For the three statuses that parse content, a null body throws
     * NullPointerException through !!, and malformed JSON throws JSONException.
     */
    fun parseResponse(status: Int, content: String?): k_2 {
        if (status == HttpStatus.SUCCESS.code) return l_2()
        if (status == HttpStatus.BAD_REQUEST.code) return b_2(JSONObject(content!!))
        if (status == HttpStatus.PAYLOAD_TOO_LARGE.code) return j_2(JSONObject(content!!))
        if (status == HttpStatus.TOO_MANY_REQUESTS.code) return n_2(JSONObject(content!!))
        if (status == HttpStatus.TIMEOUT.code) return m_2()
        // For any other status, a null or empty body gives an empty object, and text that is not
        // JSON is wrapped, so "oops" becomes {"error":"oops"}.
        var json = JSONObject()
        if (content != null) {
            if (content.isNotEmpty()) {
                try {
                    json = JSONObject(content)
                } catch (e: Exception) {
                    json.put("error", content)
                }
            }
        }
        return g_2(json)
    }

    fun getEntryPoint(context: Context, entryPoint: Class<*>): Any? {
        // The application context is wrapped rather than the one passed in, so passing an Activity
        // resolves against the same context.
        val wrapped = wrapContext(context.applicationContext)
        return EntryPointResolver.resolve(wrapped, entryPoint)
    }

    fun getAppStoreName(): AppStoreName {
        // With this fixed value, "googlePlay" contains "Play", so the first branch returns
        // GooglePlay.
        val flavor = "googlePlay"
        return when {
            flavor.contains("Play") -> AppStoreName.GooglePlay
            flavor.contains("Hui") -> AppStoreName.AppGallery
            else -> error("Unknown flavor: $flavor")
        }
    }

    /**
     * The lock is the AppRuntimeUtils object, so concurrent callers cannot both create a loader
     * thread.
     */
    @Synchronized fun getClassLoader(): ClassLoader? {
        if (classLoader == null) {
            if (loaderThread == null) {
                val group = Looper.getMainLooper().thread.threadGroup
                loaderThread = group?.let { dynamiteLoaderThread(it) }
            }
            val t = loaderThread
            // A null result is not remembered as a final answer, so later calls read the cached
            // thread's context class loader again.
            classLoader = if (t == null) null else try {
                synchronized(t) { t.contextClassLoader }
            } catch (e: SecurityException) {
                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                null
            }
        }
        return classLoader
    }

    // Finds the "GmsDynamite" thread in the "dynamiteLoader" group, creating and starting one if absent.
    private fun dynamiteLoaderThread(group: ThreadGroup): Thread? {
        // Locking on Void's class object serializes this lookup across the process, not just
        // within this object.
        synchronized(Void::class.java) {
            try {
                // activeGroupCount is an estimate, so subgroups created between counting and
                // enumerating can be missed.
                val groups = arrayOfNulls<ThreadGroup>(group.activeGroupCount())
                group.enumerate(groups)
                // If no subgroup is named dynamiteLoader, a new one is created under the main
                // thread's group.
                val dynamiteLoaderGroup = groups.find { it?.name.equals("dynamiteLoader") }
                    ?: ThreadGroup(group, "dynamiteLoader")
                val threads = arrayOfNulls<Thread>(dynamiteLoaderGroup.activeCount())
                dynamiteLoaderGroup.enumerate(threads)
                val existing = threads.find { it?.name.equals("GmsDynamite") }
                if (existing != null) {
                    return existing
                } else {
                    val thread = DynamiteThread(dynamiteLoaderGroup)
                    try {
                        thread.contextClassLoader = null
                        thread.start()
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                    }
                    // The thread is returned even if start threw SecurityException, so the caller
                    // may cache an unstarted thread.
                    return thread
                }
            } catch (e: SecurityException) {
                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                // Returning null leaves loaderThread unset, so the next getClassLoader call tries
                // the lookup again.
                return null
            }
        }
    }
}
