package handler

/** Handles received pushes (one for the app): its processor parses them and tells the listeners. */
class NotificationHandler(val processor: NotificationProcessor)
