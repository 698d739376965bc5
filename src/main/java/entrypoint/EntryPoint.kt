package entrypoint

import handler.NotificationHandler
import inject.Supplier

/** The app component's entry point for the push extension, which OneSignal creates outside the graph. */
interface EntryPoint {
    val notificationHandlerProvider: Supplier<NotificationHandler>
}
