package androidx.lifecycle

/**
 * Library-internal name used across the tree: MutableLiveData, with `i` = postValue and
 * `k` = setValue.
 */
open class k0_2<T> : MutableLiveData<T>() {

    fun i(value: T?) {
        postValue(value)
    }

    open fun k(value: T?) {
        setValue(value)
    }
}
