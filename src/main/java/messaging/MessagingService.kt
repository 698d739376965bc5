package messaging

import android.content.Context

/** The push SDK's side of messaging: its context, and who to tell when the push subscription changes. */
interface MessagingService {
    val context: Context
    var onSubscriptionChanged: (() -> Unit)?
}
