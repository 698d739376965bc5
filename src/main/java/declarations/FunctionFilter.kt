package declarations

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2

/** Decides whether a deserialized function is kept. */
interface FunctionFilter {
    fun shouldIncludeFunction(classDescriptor: h_2, functionDescriptor: o_2): Boolean
}
