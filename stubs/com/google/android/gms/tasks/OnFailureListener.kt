// Stand-in for Google Play services' OnFailureListener (com.google.android.gms:play-services-tasks).
package com.google.android.gms.tasks

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}
