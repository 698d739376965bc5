// Stand-in for Play In-App Review's ReviewManagerFactory (com.google.android.play:review): the Play
// Store can't be had here, so the review flow completes at once without showing anything (as Play's
// does when it decides not to show). Each launch is counted in launchedReviewFlows, for tests.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.tasks.Task
import com.google.android.play.core.tasks.Tasks
import java.util.concurrent.atomic.AtomicInteger

object ReviewManagerFactory {
    /** How many review flows were launched, for tests to read. */
    @JvmStatic
    val launchedReviewFlows = AtomicInteger()

    @JvmStatic
    fun create(context: Context): ReviewManager = object : ReviewManager {
        override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> {
            launchedReviewFlows.incrementAndGet()
            return Tasks.forResult(null)
        }
    }
}
