package handler

import app.notify.PushWrapper
import payload.ParsedPayload

/** Told of each received push whose payload parsed. */
fun interface NotificationListener {
    fun onNotificationReceived(message: PushWrapper, payload: ParsedPayload)
}
