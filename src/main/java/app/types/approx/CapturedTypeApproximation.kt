/*
 * Substitutes type keys: only a b_2 key with a non-null b() projection gets a result. When that
 * projection's d() is true, its b() type is rewrapped as an out projection; otherwise the
 * projection is returned unchanged.
 */
package app.types.approx

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.a1_2
import kotlin.reflect.jvm.internal.impl.types.c1_2
import kotlin.reflect.jvm.internal.impl.types.v0_2
import kotlin.reflect.jvm.internal.impl.types.x0_2

internal class CapturedTypeApproximation : x0_2() {
    /**
     * Every other key yields null.
     */
    override fun h(key: v0_2): a1_2? {
        return (key as? b_2)
            ?.b()
            ?.let { projection ->
                if (projection.d()) {
                    c1_2(projection.b(), Variance.OUT_VARIANCE)
                } else {
                    projection
                }
            }
    }
}
