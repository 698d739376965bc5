/*
 * Notification user data; the two-argument constructor leaves chatName empty.
 */
package notification2

data class NotificationUserData(val chatName: String, val userId: String, val locale: String) {
    constructor(userId: String, locale: String) : this("", userId, locale)
}
