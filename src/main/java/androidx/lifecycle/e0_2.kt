package androidx.lifecycle

/**
 * The LiveData the code calls by this name: g() runs when the first observer becomes active, i()
 * posts a value from any thread, k() sets it on the main thread.
 */
abstract class e0_2<T> : LiveData<T>() {

    open fun g() {}

    override fun onActive() {
        super.onActive()
        g()
    }

    fun i(value: T) = postValue(value)

    fun k(value: T) = setValue(value)
}
