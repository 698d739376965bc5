package androidx.lifecycle

/**
 * Library-internal name of a DefaultLifecycleObserver whose callbacks go by letters: a onCreate,
 * f onStart, e onResume, c onPause, h onStop, b onDestroy.
 */
interface h_2 : DefaultLifecycleObserver {
    fun a(owner: LifecycleOwner)
    fun f(owner: LifecycleOwner)
    fun e(owner: LifecycleOwner)
    fun c(owner: LifecycleOwner)
    fun h(owner: LifecycleOwner)
    fun b(owner: LifecycleOwner)

    override fun onCreate(owner: LifecycleOwner) = a(owner)
    override fun onStart(owner: LifecycleOwner) = f(owner)
    override fun onResume(owner: LifecycleOwner) = e(owner)
    override fun onPause(owner: LifecycleOwner) = c(owner)
    override fun onStop(owner: LifecycleOwner) = h(owner)
    override fun onDestroy(owner: LifecycleOwner) = b(owner)
}
