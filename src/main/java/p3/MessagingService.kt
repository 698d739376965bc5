package p3

/** messaging.MessagingService under another package name. */
typealias MessagingService = messaging.MessagingService
