package review

import android.app.Activity

/** A store's in-app review; launching it requests the review. */
abstract class InAppReviewManager : ReviewLauncher {
    abstract fun requestInAppReview(activity: Activity)

    override fun launch(activity: Activity) = requestInAppReview(activity)
}
