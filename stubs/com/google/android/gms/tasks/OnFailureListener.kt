// Stand-in for Google Play services' com.google.android.gms.tasks.OnFailureListener (play-services-tasks).
package com.google.android.gms.tasks

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}
