/*
 * Implements several unrelated interfaces, mostly with fixed answers: string resolution, flag
 * lookup and task continuation yield null, and the converter returns its input. The companion
 * keeps one separate instance per role. detectIntegrity is the only method that does real work,
 * running an integrity prediction on one id behind CrashShield guards.
 */
package analytics

import com.facebook.appevents.ml.ModelManager
import flags.MeasurementFlagsSupplier
import flags.MeasurementFlags
import common.Component
import app.windy.crashshield.CrashShield
import forecast.ForecastRequest
import graph.DescriptorNeighbors
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.s_2
import measurement.FlagSource
import measurement.ValueSupplier
import okhttp3.q0_2
import retrofit2.Converter
import strings.StringResolver
import tasks.Task
import tasks.TaskContinuation

class AnalyticsStub : StringResolver, TaskContinuation, DescriptorNeighbors, s_2, FlagSource,
    ValueSupplier, Converter<q0_2, q0_2>, Component {

    companion object {
        /**
         * Nine distinct instances that behave alike but compare unequal by reference.
         */
        val instance = AnalyticsStub()
        val stringResolver = AnalyticsStub()
        val taskContinuation = AnalyticsStub()
        val descriptorNeighbors = AnalyticsStub()
        val flagSource = AnalyticsStub()
        val valueSupplier = AnalyticsStub()
        val responseConverter = AnalyticsStub()
        val component = AnalyticsStub()
        val integrityDetector = AnalyticsStub()

        var integrityEnabled: Boolean = false
        var integrityChecked: Boolean = false
    }

    override fun getFlag(): Boolean? {
        return null
    }

    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun resolveString(first: String?, second: String?): String? {
        return null
    }

    override fun getDefaultValue(): Any {
        // The cast throws ClassCastException if the supplier holds another type, and its result is
        // not used.
        MeasurementFlagsSupplier.instance.get() as MeasurementFlags
        // Narrows the Long flag value to Int by keeping its low 32 bits, so values beyond Int
        // range wrap.
        return (MeasurementFlags.Q.value() as Long).toInt()
    }

    override fun iterateDescriptors(current: Any?): Iterable<*> {
        // Throws ClassCastException unless current is a c_2 and the call chain returns an
        // Iterable.
        return (current as c_2).a().l() as Iterable<*>
    }

    fun detectIntegrity(id: String): Boolean {
        // If CrashShield has already flagged this class, the method returns false without running
        // the model.
        if (CrashShield.isCrashing(this)) {
            return false
        }
        val crashing: Boolean
        try {
            crashing = CrashShield.isCrashing(this)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(this, t)
            return false
        }
        var integrityResult: String? = null
        if (!crashing) {
            try {
                // All 30 features are zero, so the inputs differ between calls only in the id.
                val features = FloatArray(30) { 0f }
                // A null result list becomes the string none, which the check below reads as no
                // detection.
                integrityResult = ForecastRequest.predict(
                    ModelManager.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(features),
                    arrayOf(id)
                )?.get(0) ?: "none"
            } catch (t: Throwable) {
                try {
                    CrashShield.handleThrowable(this, t)
                } catch (inner: Throwable) {
                    CrashShield.handleThrowable(this, inner)
                    return false
                }
            }
        }
        // True for any result other than the literal none.
        return try {
            "none" != integrityResult
        } catch (t: Throwable) {
            CrashShield.handleThrowable(this, t)
            false
        }
    }

    /**
     * Identity conversion: the response body passes through unchanged.
     */
    override fun convert(value: q0_2): q0_2 {
        return value
    }

    override fun then(task: Task<*>): Any? {
        return null
    }
}
