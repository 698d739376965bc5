/*
 * Starts OneSignal push messaging and registers the device with the server through
 * PushTokenRepository. initialize must run first: it configures the SDK inside the
 * MessagingServiceImpV5, routes later subscription changes back to refreshPushToken, tries one
 * registration at once and asks Firebase for its token. refreshPushToken reads the current
 * subscription id into pushToken and, when one exists, sends it with the user id and locale on an
 * IO coroutine in the given scope.
 */
package app.windy.messaging

import android.support.v4.media.session.NotificationUserDataProvider
import android.support.v4.media.session.userDataProvider
import app.windy.messaging.google.GoogleNativeMessagingService
import app.windy.messaging.imp.v5.domain.MessagingObserver
import app.windy.messaging.repository.PushTokenRepository
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import j5.NotificationOpenedHandler
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import p3.MessagingService
import r3.NotificationConfig
import notification2.NotificationUserData
import w3.MessagingServiceImpV5
import w3.NotificationClickListener

/**
 * Push messaging (binding 47): OneSignal set up at start, the push token registered with the
 * server, the Firebase token sent as well, and opened pushes reported.
 */
class MessagingManager(
    private val config: NotificationConfig,
    private val notificationUserDataProvider: NotificationUserDataProvider,
    val onNotificationOpenedHandler: NotificationOpenedHandler,
    private val pushTokenRepository: PushTokenRepository,
    private val service: MessagingService,
    private val nativeMessagingService: GoogleNativeMessagingService,
    private val scope: CoroutineScope
) {

    @Volatile
    private var pushToken: String? = null

    fun initialize() {
        val notificationClickHandler = NotificationClickHandler(this)
        val applicationId = config.appId
        (service as MessagingServiceImpV5).run {
            OneSignal.Debug.logLevel = LogLevel.NONE
            // A push subscription that arrives later is registered then.
            onSubscriptionChanged = { refreshPushToken() }
            OneSignal.initWithContext(context, applicationId)
            OneSignal.User.pushSubscription.addObserver(MessagingObserver(this))
            OneSignal.Notifications.addClickListener(NotificationClickListener(notificationClickHandler))
        }
        // Right after start the subscription id can still be null; then nothing is sent here and
        // registration waits for the subscription-change callback.
        refreshPushToken()
        nativeMessagingService.getToken { token ->
            scope.launch(Dispatchers.IO) {
                // The Firebase token is sent separately from the OneSignal id, on IO so the
                // network call stays off the listener's thread.
                pushTokenRepository.sendNativeToken(token)
            }
        }
    }

    fun refreshPushToken() {
        pushToken = OneSignal.User.pushSubscription.id
        if (pushToken == null) {
            return
        }
        scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                pushToken?.let { token ->
                    val locale = Locale.getDefault().toString()
                    val userId = notificationUserDataProvider.userDataProvider.getUserId()
                    val notificationUserData = NotificationUserData(userId, locale)
                    pushTokenRepository.registerToken(
                        token = token,
                        chatName = notificationUserData.chatName,
                        userId = notificationUserData.userId,
                        locale = notificationUserData.locale,
                    )
                }
            }
        }
    }
}

/** The name App and the graph use for the messaging manager. */
typealias WindyMessagingManager = MessagingManager
