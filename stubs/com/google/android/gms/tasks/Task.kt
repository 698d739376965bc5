// Stand-in for Google Play services' com.google.android.gms.tasks.Task (play-services-tasks). The stand-in SDKs
// work without a service to wait for, so each of their tasks is complete when it is handed out; as with the real
// Task, its listeners are called on the main thread, posted to its looper.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

abstract class Task<TResult> internal constructor() {

    abstract fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult>

    abstract fun addOnFailureListener(listener: OnFailureListener): Task<TResult>

    internal abstract val result: TResult

    internal abstract val exception: Exception?
}

/** A task finished with [value] or, when [failure] is set, failed with it. */
internal class CompletedTask<TResult>(
    private val value: TResult?,
    private val failure: Exception?
) : Task<TResult>() {

    override val result: TResult
        @Suppress("UNCHECKED_CAST")
        get() = if (failure != null) throw RuntimeExecutionException(failure) else value as TResult

    override val exception: Exception?
        get() = failure

    override fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult> {
        if (failure == null) {
            @Suppress("UNCHECKED_CAST")
            main.post { listener.onSuccess(value as TResult) }
        }
        return this
    }

    override fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        if (failure != null) {
            main.post { listener.onFailure(failure) }
        }
        return this
    }

    private class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)

    private companion object {
        val main: Handler by lazy { Handler(Looper.getMainLooper()) }
    }
}
