package app.windy.store.utils.google.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.LazyThreadSafetyMode
import review.InAppReviewManager

class GoogleReviewManager(private val context: Context) : InAppReviewManager() {

    /**
     * Created on first use without locking, so first access must come from one thread. Uses the
     * application context when there is one, else the given context.
     */
    private val manager: ReviewManager by lazy(LazyThreadSafetyMode.NONE) {
        ReviewManagerFactory.create(context.applicationContext ?: context)
    }

    override fun requestInAppReview(activity: Activity) {
        val requestTask = manager.requestReviewFlow()
        // The flow is launched over the activity once the store has handed out the review info;
        // a failed request shows nothing.
        requestTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }
}
