// Stand-in for Google Play services' com.google.android.gms.tasks.Tasks (play-services-tasks): await gives a
// task's result, or throws ExecutionException with its failure; as with the real one, never on the main thread.
package com.google.android.gms.tasks

import android.os.Looper
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

object Tasks {

    @JvmStatic
    fun <TResult> await(task: Task<TResult>, timeout: Long, unit: TimeUnit): TResult {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Must not be called on the main application thread")
        }
        // The stand-in tasks are complete when handed out, so there is nothing to wait [timeout] for.
        val failure = task.exception
        if (failure != null) {
            throw ExecutionException(failure)
        }
        return task.result
    }

    internal fun <TResult> forResult(result: TResult): Task<TResult> = CompletedTask(result, null)

    internal fun <TResult> forException(e: Exception): Task<TResult> = CompletedTask(null, e)
}
