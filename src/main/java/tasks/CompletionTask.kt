package tasks

import java.util.concurrent.Executor

/** Library-internal name: an asynchronous task (the members awaitTask() reads). */
abstract class CompletionTask<T> {
    abstract val isComplete: Boolean
    abstract val isCanceled: Boolean
    abstract val exception: Exception?
    abstract val result: T?

    /** Calls [listener] on [executor] once the task has finished. */
    abstract fun addOnCompleteListener(executor: Executor, listener: (CompletionTask<T>) -> Unit): CompletionTask<T>
}
