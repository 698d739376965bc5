// Stand-in for Realm Java's io.realm.DynamicRealm (realm-android-library): the store handed to a RealmMigration.
// The in-memory store has no typed schema to change, so it only names the configuration being migrated.
package io.realm

class DynamicRealm internal constructor(val configuration: RealmConfiguration)
