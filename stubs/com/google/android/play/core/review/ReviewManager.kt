// Stand-in for Play In-App Review's ReviewManager (com.google.android.play:review).
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.play.core.tasks.Task

interface ReviewManager {
    fun requestReviewFlow(): Task<ReviewInfo>

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?>
}
