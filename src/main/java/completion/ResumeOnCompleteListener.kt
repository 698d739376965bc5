/*
 * Called once with a finished task, it resumes the waiting coroutine in exactly one way. It checks
 * the exception first, then cancellation, and otherwise passes the result, which may be null.
 */
package completion

import kotlinx.coroutines.CancellableContinuation
import tasks.CompletionTask
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Library-internal name: resumes a suspended awaitTask() with the finished task's outcome. */
class ResumeOnCompleteListener<T : Any>(private val cont: CancellableContinuation<T?>) : (CompletionTask<T>) -> Unit {
    override fun invoke(task: CompletionTask<T>) {
        val e = task.exception
        when {
            e != null -> cont.resumeWithException(e)
            // A cancelled task cancels the continuation rather than failing it, so the awaiting
            // coroutine ends with a CancellationException.
            task.isCanceled -> cont.cancel(CancellationException("Task $task was cancelled normally."))
            else -> cont.resume(task.result)
        }
    }
}
