// Stand-in for Play Core's OnSuccessListener (com.google.android.play:core).
package com.google.android.play.core.tasks

fun interface OnSuccessListener<ResultT> {
    fun onSuccess(result: ResultT)
}
