// Stand-in for Play In-App Update's InstallStateUpdatedListener (com.google.android.play:app-update).
package com.google.android.play.core.install

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
