/*
 * Tracks objects that hit a shielded crash and, when both enabled and FeatureFlags.isEnabled are
 * on, logs the error and sends a CrashShield-typed CrashReport; isShielded checks the same set.
 */
package app.windy.crashshield

import a8.FeatureFlags
import a8.InstrumentationHolder
import com.facebook.internal.instrument.InstrumentData
import file.classify.logThrowable
import java.util.Collections
import java.util.WeakHashMap
import w8.CrashReport

object CrashShield {
    /**
     * Backed by a WeakHashMap, so an entry disappears once its object is otherwise unreachable.
     */
    val reportedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled: Boolean = false

    fun shieldCrash(target: Any, error: Throwable?) {
        if (!enabled) return
        reportedObjects.add(target)
        InstrumentationHolder
        if (FeatureFlags.isEnabled) {
            logThrowable(error)
            val report =
                CrashReport(error, InstrumentData.Type.CrashShield)
            report.send()
        }
    }

    fun isShielded(target: Any): Boolean =
        reportedObjects.contains(target)
}
