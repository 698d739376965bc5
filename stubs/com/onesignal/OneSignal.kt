// Stand-in for OneSignal's entry point (com.onesignal:OneSignal 5.x): the OneSignal service can't be
// reached here. initWithContext keeps the app id; the push subscription gets a local id (kept in the
// app's SharedPreferences "onesignal_stand_in"): on the first start it comes after init, through the
// subscription observers, as OneSignal's does; on later starts it is there at once. Nothing is sent.
// TEST HOOKS (tests and runs only; the app never calls them):
//  - receiveNotificationForTest(context, title, body, additionalData[, extension]) delivers a push as
//    the SDK would: to the service extension (by default the class named in the manifest meta-data
//    "com.onesignal.NotificationServiceExtension"), then to the foreground lifecycle listeners, then
//    shows it unless one of them called preventDefault. It returns the Notification.
//  - clickNotificationForTest(notification, actionId) hands a click to the click listeners.
// What the SDK is given is kept for tests to read (appId, User.externalId, Debug.logLevel,
// clickListeners, lifecycleListeners, subscriptionObservers, receivedNotifications).
package com.onesignal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.onesignal.debug.IDebugManager
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.IDisplayableNotification
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.INotificationClickResult
import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationServiceExtension
import com.onesignal.notifications.INotificationWillDisplayEvent
import com.onesignal.notifications.INotificationsManager
import com.onesignal.notifications.internal.Notification
import com.onesignal.notifications.internal.NotificationReceivedEvent
import com.onesignal.user.IUserManager
import com.onesignal.user.subscriptions.IPushSubscription
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import com.onesignal.user.subscriptions.PushSubscriptionState
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object OneSignal {
    private const val PREFS = "onesignal_stand_in"
    private const val KEY_SUBSCRIPTION_ID = "push_subscription_id"
    private const val EXTENSION_META_DATA = "com.onesignal.NotificationServiceExtension"

    @Volatile
    var appId: String? = null
        private set

    @Volatile
    var isInitialized = false
        private set

    private val debug = DebugManager()
    private val user = UserManager()
    private val notifications = NotificationsManager()

    /** Every push delivered through receiveNotificationForTest, for tests to read. */
    val receivedNotifications: MutableList<Notification> = CopyOnWriteArrayList()

    /** The click listeners, foreground lifecycle listeners and subscription observers given, for tests. */
    val clickListeners: List<INotificationClickListener>
        get() = notifications.clickListeners

    val lifecycleListeners: List<INotificationLifecycleListener>
        get() = notifications.lifecycleListeners

    val subscriptionObservers: List<IPushSubscriptionObserver>
        get() = user.subscription.observers

    @JvmStatic
    val Debug: IDebugManager
        get() = debug

    @JvmStatic
    val User: IUserManager
        get() = user

    @JvmStatic
    val Notifications: INotificationsManager
        get() = notifications

    @JvmStatic
    fun initWithContext(context: Context, appId: String) {
        this.appId = appId
        if (isInitialized) return
        isInitialized = true
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY_SUBSCRIPTION_ID, null)
        if (stored != null) {
            user.subscription.id = stored
        } else {
            val id = UUID.randomUUID().toString()
            prefs.edit().putString(KEY_SUBSCRIPTION_ID, id).apply()
            Handler(Looper.getMainLooper()).post { user.subscription.change(id) }
        }
    }

    @JvmStatic
    fun login(externalId: String) {
        user.externalId = externalId
    }

    @JvmStatic
    fun logout() {
        user.externalId = null
    }

    /** TEST HOOK: delivers a received push (see the top of this file). */
    @JvmStatic
    @JvmOverloads
    fun receiveNotificationForTest(
        context: Context,
        title: String?,
        body: String?,
        additionalData: JSONObject?,
        extension: INotificationServiceExtension? = manifestExtension(context)
    ): Notification {
        val notification = Notification(context.applicationContext, UUID.randomUUID().toString(), title, body, additionalData)
        receivedNotifications.add(notification)
        val received = NotificationReceivedEvent(context.applicationContext, notification)
        extension?.onNotificationReceived(received)
        if (!received.isPreventDefault) {
            val willDisplay = WillDisplayEvent(notification)
            for (listener in notifications.lifecycleListeners) listener.onWillDisplay(willDisplay)
            if (!willDisplay.prevented) notification.display()
        }
        return notification
    }

    /** TEST HOOK: hands a click on the notification to the click listeners. */
    @JvmStatic
    @JvmOverloads
    fun clickNotificationForTest(notification: INotification, actionId: String? = null) {
        val event = ClickEvent(notification, ClickResult(actionId, notification.launchURL))
        for (listener in notifications.clickListeners) listener.onClick(event)
    }

    private fun manifestExtension(context: Context): INotificationServiceExtension? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val name = info.metaData?.getString(EXTENSION_META_DATA) ?: return null
        return Class.forName(name).getDeclaredConstructor().newInstance() as? INotificationServiceExtension
    }

    private class DebugManager : IDebugManager {
        @Volatile
        override var logLevel: LogLevel = LogLevel.WARN

        @Volatile
        override var alertLevel: LogLevel = LogLevel.NONE
    }

    private class UserManager : IUserManager {
        val subscription = PushSubscription()

        @Volatile
        override var externalId: String? = null

        override val pushSubscription: IPushSubscription
            get() = subscription
    }

    private class PushSubscription : IPushSubscription {
        val observers = CopyOnWriteArrayList<IPushSubscriptionObserver>()

        @Volatile
        override var id: String? = null

        override val token: String
            get() = ""

        override val optedIn: Boolean
            get() = id != null

        fun change(newId: String) {
            val previous = PushSubscriptionState(id, token, optedIn)
            id = newId
            val state = PushSubscriptionChangedState(previous, PushSubscriptionState(id, token, optedIn))
            for (observer in observers) observer.onPushSubscriptionChange(state)
        }

        override fun addObserver(observer: IPushSubscriptionObserver) {
            observers.add(observer)
        }

        override fun removeObserver(observer: IPushSubscriptionObserver) {
            observers.remove(observer)
        }
    }

    private class NotificationsManager : INotificationsManager {
        val clickListeners = CopyOnWriteArrayList<INotificationClickListener>()
        val lifecycleListeners = CopyOnWriteArrayList<INotificationLifecycleListener>()

        override fun addClickListener(listener: INotificationClickListener) {
            clickListeners.add(listener)
        }

        override fun removeClickListener(listener: INotificationClickListener) {
            clickListeners.remove(listener)
        }

        override fun addForegroundLifecycleListener(listener: INotificationLifecycleListener) {
            lifecycleListeners.add(listener)
        }

        override fun removeForegroundLifecycleListener(listener: INotificationLifecycleListener) {
            lifecycleListeners.remove(listener)
        }
    }

    private class WillDisplayEvent(override val notification: IDisplayableNotification) : INotificationWillDisplayEvent {
        @Volatile
        var prevented = false

        override fun preventDefault() {
            prevented = true
        }
    }

    private class ClickEvent(override val notification: INotification, override val result: INotificationClickResult) :
        INotificationClickEvent

    private class ClickResult(override val actionId: String?, override val url: String?) : INotificationClickResult
}
