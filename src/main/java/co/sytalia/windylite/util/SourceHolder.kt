package co.sytalia.windylite.util

/**
 * Holds a source: the app's device-id or user-data provider, which gives the user's identity for a
 * request or a notification, or the widgets' view model.
 */
class SourceHolder(val source: Any)
