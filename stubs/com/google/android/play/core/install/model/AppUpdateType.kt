// Stand-in for Play In-App Update's AppUpdateType (com.google.android.play:app-update).
package com.google.android.play.core.install.model

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}
