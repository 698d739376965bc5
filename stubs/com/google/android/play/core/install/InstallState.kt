// Stand-in for Play In-App Update's InstallState (com.google.android.play:app-update): the state of an
// update download, as InstallStateUpdatedListener gets it.
package com.google.android.play.core.install

abstract class InstallState {
    abstract fun installStatus(): Int

    abstract fun packageName(): String
}
