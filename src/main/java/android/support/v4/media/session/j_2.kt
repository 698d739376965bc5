package android.support.v4.media.session

/**
 * A provider of the user's identity for a request or a notification, built on the app's device-id
 * or user-data provider.
 */
class j_2(val source: Any)
