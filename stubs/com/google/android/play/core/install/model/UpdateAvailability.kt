// Stand-in for Play In-App Update's UpdateAvailability (com.google.android.play:app-update).
package com.google.android.play.core.install.model

object UpdateAvailability {
    const val UNKNOWN = 0
    const val UPDATE_NOT_AVAILABLE = 1
    const val UPDATE_AVAILABLE = 2
    const val DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3
}
