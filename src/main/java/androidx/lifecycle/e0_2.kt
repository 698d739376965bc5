package androidx.lifecycle

/**
 * Library-internal name used across the tree: LiveData, with `g` = onActive, `h` = onInactive and
 * `i` = postValue.
 */
abstract class e0_2<T> : LiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    open fun g() {
    }

    open fun h() {
    }

    override fun onActive() {
        g()
    }

    override fun onInactive() {
        h()
    }

    fun i(value: T) {
        postValue(value)
    }
}
