// Stand-in for Play Core's Task (com.google.android.play:core, com.google.android.play.core.tasks): a
// result or an exception; listeners added run on the main looper once the task is complete.
package com.google.android.play.core.tasks

abstract class Task<ResultT> {
    abstract val isComplete: Boolean
    abstract val isSuccessful: Boolean
    abstract val result: ResultT
    abstract val exception: Exception?

    abstract fun addOnSuccessListener(listener: OnSuccessListener<in ResultT>): Task<ResultT>

    abstract fun addOnFailureListener(listener: OnFailureListener): Task<ResultT>

    abstract fun addOnCompleteListener(listener: OnCompleteListener<ResultT>): Task<ResultT>
}
