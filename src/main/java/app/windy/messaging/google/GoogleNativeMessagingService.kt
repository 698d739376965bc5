/*
 * Fetches the Firebase Cloud Messaging token and passes it to a callback, creating FirebaseApp
 * lazily on the first getToken call.
 */
package app.windy.messaging.google

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import barcodes.BaseGoogleNativeMessagingService

class GoogleNativeMessagingService(private val context: Context) :
    BaseGoogleNativeMessagingService(0) {

    private val firebaseMessaging by lazy {
        FirebaseApp.initializeApp(context)
        FirebaseMessaging.getInstance()
    }

    override fun getToken(block: (token: String) -> Unit) {
        // Only a success listener is attached, so if the task fails, block is never called.
        firebaseMessaging.token
            .addOnSuccessListener { token ->
                // Only a non-null token is forwarded.
                if (token != null) {
                    block(token)
                }
            }
    }
}
