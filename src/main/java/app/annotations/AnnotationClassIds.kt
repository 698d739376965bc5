/*
 * Holds a fixed, insertion-ordered set built by passing six w constants through b_2.l, plus one
 * separate id from w.g.
 */
package app.annotations

import java.util.LinkedHashSet
import kotlin.reflect.jvm.internal.impl.load.java.w
import ml.b_2

internal object AnnotationClassIds {
    val annotationClassIds: LinkedHashSet<b_2> = listOf(
        w.a, w.h, w.i, w.c, w.d, w.f
    ).mapTo(LinkedHashSet()) { b_2.l(it) }
    val repeatableAnnotationId: b_2 = b_2.l(w.g)
}
