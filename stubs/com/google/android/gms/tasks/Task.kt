// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks), as the Firebase
// stand-ins hand results back (FirebaseMessaging.getToken): a result or an exception; listeners added
// run on the main looper once the task is complete.
package com.google.android.gms.tasks

abstract class Task<TResult> {
    abstract val isComplete: Boolean
    abstract val isSuccessful: Boolean
    abstract val isCanceled: Boolean
    abstract val result: TResult
    abstract val exception: Exception?

    abstract fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult>

    abstract fun addOnFailureListener(listener: OnFailureListener): Task<TResult>
}
