package com.google.android.gms.internal.measurement

/** Library-internal name: the measurement flags; `w` is the session sample rate flag. */
class x7_2 {
    class Flag(private val default: Long) {
        fun a(): Any = default
    }

    companion object {
        @JvmField
        val w = Flag(1L)
    }
}
