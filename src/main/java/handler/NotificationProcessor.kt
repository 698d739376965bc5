package handler

import app.notify.PushWrapper
import java.util.concurrent.CopyOnWriteArrayList
import payload.ParsedPayload
import payload.PayloadParser

/** Parses received pushes one at a time (under lock) and hands the parsed ones to the listeners. */
class NotificationProcessor(val parser: PayloadParser) {
    val lock = Any()
    val listeners: MutableList<NotificationListener> = CopyOnWriteArrayList()

    fun notifyListeners(listeners: List<NotificationListener>, message: PushWrapper, payload: ParsedPayload) {
        for (listener in listeners) listener.onNotificationReceived(message, payload)
    }
}
