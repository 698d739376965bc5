package androidx.lifecycle

/** Library-internal name of LifecycleOwner. */
typealias y_2 = LifecycleOwner
