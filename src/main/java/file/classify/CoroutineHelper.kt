package file.classify

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine helpers under the names the tree uses: runWithContext is withContext; cancel is
 * Job.cancel on a job that may be null; launch is CoroutineScope.launch with its defaults (the
 * last argument is the mask of defaulted ones), on a scope that may be null.
 */
object CoroutineHelper {
    suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    fun cancel(job: Job?) {
        job?.cancel()
    }

    fun launch(
        scope: CoroutineScope?,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job? = scope?.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
