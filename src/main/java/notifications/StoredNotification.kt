/*
 * Immutable record of one stored notification: ids, data, creation time and optional texts.
 */
package notifications

class StoredNotification(val androidId: Int, val id: String, val fullData: String, val createdAt: Long, val title: String?, val message: String?)
