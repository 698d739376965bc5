package app.annotations

import bl.a_2
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.v_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.b0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.z_2
import ml.b_2

// Sets the flag when the visited annotation class matches v_2.b; never visits arguments.
class BinaryClassFlagSetter(val found: Ref.BooleanRef) : b0_2 {
    /**
     * Returning null means no argument visitor; the flag records only that the annotation is
     * present.
     */
    override fun b(classId: b_2, source: a_2): z_2? {
        if (classId == v_2.b) {
            found.element = true
        }
        return null
    }

    override fun a() {}
}
