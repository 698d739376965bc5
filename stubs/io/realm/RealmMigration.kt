// Stand-in for Realm Java's io.realm.RealmMigration (realm-android-library): run by the in-memory store when a
// store already open in this process is opened again with a higher schemaVersion.
package io.realm

fun interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}
