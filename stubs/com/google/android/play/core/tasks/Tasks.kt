// Stand-in for Play Core's Tasks (com.google.android.play:core): completed tasks, as the review and
// update stand-ins answer at once.
package com.google.android.play.core.tasks

import android.os.Handler
import android.os.Looper

object Tasks {
    @JvmStatic
    fun <ResultT> forResult(result: ResultT): Task<ResultT> = Completed(result, null)

    @JvmStatic
    fun <ResultT> forException(e: Exception): Task<ResultT> = Completed(null, e)

    private class Completed<ResultT>(private val value: ResultT?, override val exception: Exception?) : Task<ResultT>() {
        private fun post(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }

        override val isComplete: Boolean
            get() = true

        override val isSuccessful: Boolean
            get() = exception == null

        @Suppress("UNCHECKED_CAST")
        override val result: ResultT
            get() {
                if (exception != null) throw RuntimeExecutionException(exception)
                return value as ResultT
            }

        override fun addOnSuccessListener(listener: OnSuccessListener<in ResultT>): Task<ResultT> {
            if (exception == null) post { listener.onSuccess(result) }
            return this
        }

        override fun addOnFailureListener(listener: OnFailureListener): Task<ResultT> {
            if (exception != null) post { listener.onFailure(exception) }
            return this
        }

        override fun addOnCompleteListener(listener: OnCompleteListener<ResultT>): Task<ResultT> {
            post { listener.onComplete(this) }
            return this
        }
    }
}
