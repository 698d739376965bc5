package app.windy.store.utils.google.review

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.d_2
import com.android.billingclient.api.t_2
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.a_2
import com.google.android.play.core.review.c_2
import com.google.android.play.core.review.e_2
import kotlin.LazyThreadSafetyMode
import qa.y_2
import review.InAppReviewManager
import sb.j_2
import sb.l_2
import vc.g_2

class GoogleReviewManager(private val context: Context) : InAppReviewManager() {

    /**
     * Created on first use without locking, so first access must come from one thread. Uses the
     * application context when there is one, else the given context.
     */
    private val manager: a_2 by lazy(LazyThreadSafetyMode.NONE) {
        c_2(e_2(context.applicationContext ?: context))
    }

    override fun requestInAppReview(activity: Activity) {
        val reviewService = (manager as c_2).a
        val logger = e_2.c
        logger.a("requestInAppReview (%s)", reviewService.b)
        val requestTask =
            if (reviewService.a == null) {
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e(
                        "PlayCore",
                        t_2.b(
                            logger.b,
                            "Play Store app is either not installed or not the official version",
                            arrayOf<Any?>()
                        )
                    )
                }
                l_2.d(ReviewException(-1))
            } else {
                val taskCompletitionSource = j_2<Any>()
                val serviceConnection = reviewService.a
                val request = g_2(reviewService, taskCompletitionSource, taskCompletitionSource, 2)
                // The task joins e and gets its listener under the lock on f, before the request
                // is posted.
                synchronized(serviceConnection.f) {
                    serviceConnection.e.add(taskCompletitionSource)
                    taskCompletitionSource.a.c(y_2(serviceConnection, taskCompletitionSource, 2))
                }
                synchronized(serviceConnection.f) {
                    // k counts every request. A value above zero before the increment only adds a
                    // debug log and does not stop the post.
                    if (serviceConnection.k.getAndIncrement() > 0) {
                        val serviceLogger = serviceConnection.b
                        if (Log.isLoggable("PlayCore", 3)) {
                            Log.d(
                                "PlayCore",
                                t_2.b(serviceLogger.b, "Already connected to the service.", arrayOf<Any?>())
                            )
                        }
                    }
                }
                serviceConnection.a().post(g_2(serviceConnection, taskCompletitionSource, request, 0))
                taskCompletitionSource.a
            }

        // Both branches give a task, so the d_2 callback also runs when the request failed.
        requestTask.c(d_2(0, this, activity))
    }
}
