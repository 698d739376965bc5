// Stand-in for Google Play services' OnSuccessListener (com.google.android.gms:play-services-tasks).
package com.google.android.gms.tasks

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}
