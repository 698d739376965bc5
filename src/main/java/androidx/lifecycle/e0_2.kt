package androidx.lifecycle

/**
 * Library-internal name used across the tree: a LiveData that hands onActive to `g`, onInactive
 * to `h`, with `i` = postValue and `k` = setValue.
 */
open class e0_2<T> : LiveData<T>() {

    override fun onActive() {
        g()
    }

    override fun onInactive() {
        h()
    }

    open fun g() {
    }

    open fun h() {
    }

    fun i(value: T?) {
        postValue(value)
    }

    fun k(value: T?) {
        setValue(value)
    }
}
