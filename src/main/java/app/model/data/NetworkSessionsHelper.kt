/*
 * Gathers several unrelated callbacks in one class: registering six class-to-value pairs on a
 * config, resolving a host name to its addresses, a d check that returns true for every argument
 * pair, reading one measurement flag as a Long, and computing a type-parameter projection from an
 * erased upper bound. The class has no fields, so the five companion instances behave identically
 * and differ only in the name a caller reaches them by. computeProjection is static and
 * independent of any instance.
 */
package app.model.data

import flags.MeasurementFlagsSupplier
import flags.MeasurementFlags
import com.google.firebase.sessions.e_2
import com.google.firebase.sessions.f_2
import com.google.firebase.sessions.g_2
import com.google.firebase.sessions.i_2
import com.google.firebase.sessions.o_2
import com.google.protobuf.f0_2
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.coroutines.h_2
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.descriptors.x0_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.b1_2
import kotlin.reflect.jvm.internal.impl.types.c1_2
import kotlin.reflect.jvm.internal.impl.types.j1_2
import kotlin.reflect.jvm.internal.impl.types.w
import kotlin.reflect.jvm.internal.impl.types.z0_2
import ob.z2_2
import okhttp3.t_2

class NetworkSessionsHelper : h_2, z2_2, t_2, f0_2, zk.c_2 {

    // Registers the session event encoders.
    fun configure(config: wd.a_2) {
        // The cast throws ClassCastException unless the caller passes an xd.d_2; each a(...) call
        // below pairs one class literal with one object's a field.
        val encoderConfig = config as xd.d_2
        encoderConfig.a(com.google.firebase.sessions.w::class.java, g_2.a)
        encoderConfig.a(com.google.firebase.sessions.b0_2::class.java, com.google.firebase.sessions.h_2.a)
        encoderConfig.a(i_2::class.java, e_2.a)
        encoderConfig.a(com.google.firebase.sessions.b_2::class.java, com.google.firebase.sessions.d_2.a)
        encoderConfig.a(com.google.firebase.sessions.a_2::class.java, com.google.firebase.sessions.c_2.a)
        encoderConfig.a(o_2::class.java, f_2.a)
    }

    /**
     * Returns every address InetAddress.getAllByName finds for hostname; an UnknownHostException
     * thrown by that call passes through unchanged.
     */
    override fun c(hostname: String): List<InetAddress> {
        try {
            val allByName = InetAddress.getAllByName(hostname)
            return allByName.toList()
        } catch (e: NullPointerException) {
            // A NullPointerException from the lookup is rethrown as an UnknownHostException, so
            // callers see it as a failed lookup instead of an NPE.
            val unknownHost = UnknownHostException(
                Intrinsics.k(hostname, "Broken system behaviour for dns lookup of ")
            )
            // Attaching the NullPointerException as the cause keeps its stack trace available for
            // diagnosis.
            unknownHost.initCause(e)
            throw unknownHost
        }
    }

    override fun d(
        classDescriptor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2,
        functionDescriptor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2
    ): Boolean {
        // Accepts every class and function descriptor pair; neither argument is read.
        return true
    }

    override fun zza(): Any {
        val list = ob.p_2.a
        MeasurementFlagsSupplier.instance.get()
        // The supplier's result is discarded; the flag value is read separately and cast to Long,
        // which throws if the value is not a Long.
        return MeasurementFlags.g.value() as Long
    }

    companion object {
        @JvmField
        val CONTEXT_KEY = NetworkSessionsHelper()

        @JvmField
        val MEASUREMENT_FLAG = NetworkSessionsHelper()

        @JvmField
        val SYSTEM_DNS = NetworkSessionsHelper()

        @JvmField
        val PROTOBUF_SUPPORT = NetworkSessionsHelper()

        @JvmField
        val DECLARATION_FILTER = NetworkSessionsHelper()

        // Projection used for a type parameter whose upper bound has been erased.
        @JvmStatic
        fun computeProjection(
            parameter: x0_2,
            typeAttr: kotlin.reflect.jvm.internal.impl.types.c_2,
            typeParameterUpperBoundEraser: z0_2,
            erasedUpperBound: w
        ): b1_2 {
            // Any other attribute type returns the erased bound as an out projection before
            // flexibility is considered.
            if (typeAttr !is kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2) {
                return c1_2(erasedUpperBound, Variance.OUT_VARIANCE)
            }
            var attr: kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2 = typeAttr
            // When attr.c is false, attr is replaced by attr.g(INFLEXIBLE) before the when below
            // reads attr.b.
            if (!attr.c) {
                attr = attr.g(JavaTypeFlexibility.INFLEXIBLE)
            }
            // The when has no else branch, so it must cover every JavaTypeFlexibility constant;
            // FLEXIBLE_LOWER_BOUND keeps the erased bound but makes it invariant.
            return when (attr.b) {
                JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND ->
                    c1_2(erasedUpperBound, Variance.INVARIANT)
                JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND, JavaTypeFlexibility.INFLEXIBLE ->
                    if (!parameter.U().allowsOutPosition) {
                        c1_2(
                            kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.e(parameter).o(),
                            Variance.INVARIANT
                        )
                    } else if (erasedUpperBound.y0().parameters.isNotEmpty()) {
                        c1_2(erasedUpperBound, Variance.OUT_VARIANCE)
                    } else {
                        j1_2.m(parameter, attr)
                    }
            }
        }
    }
}
