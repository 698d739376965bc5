package androidx.lifecycle

/**
 * Library-internal name used across the tree: a LiveData that can be built directly and can follow
 * other LiveData (MediatorLiveData).
 */
open class i0_2<T> : MediatorLiveData<T>()
