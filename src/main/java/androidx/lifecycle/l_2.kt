package androidx.lifecycle

/**
 * Library-internal name used across the tree: Transformations, `h` = switchMap.
 */
object l_2 {

    @JvmStatic
    fun <X, Y> h(source: LiveData<X>, switchMapFunction: (X) -> LiveData<Y>): MediatorLiveData<Y> {
        val result = MediatorLiveData<Y>()
        var current: LiveData<Y>? = null
        result.addSource(source) { value ->
            val next = switchMapFunction(value)
            if (current !== next) {
                current?.let { result.removeSource(it) }
                current = next
                result.addSource(next) { result.value = it }
            }
        }
        return result
    }
}
