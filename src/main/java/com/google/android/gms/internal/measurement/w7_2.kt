package com.google.android.gms.internal.measurement

import java.util.function.Supplier

/** Library-internal name: supplies the measurement flags (x7_2). */
class w7_2 {
    companion object {
        @JvmField
        val b: Supplier<Any> = Supplier { x7_2() }
    }
}
