// Stand-in for Play Core's OnFailureListener (com.google.android.play:core).
package com.google.android.play.core.tasks

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}
