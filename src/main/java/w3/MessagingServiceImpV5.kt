/*
 * Holds the given context and a settable subscription-change callback, which stays null until it
 * is assigned.
 */
package w3

import android.content.Context
import messaging.MessagingService

/** Messaging on OneSignal 5 (binding 84). */
class MessagingServiceImpV5(override val context: Context) : MessagingService {
    override var onSubscriptionChanged: (() -> Unit)? = null
}
