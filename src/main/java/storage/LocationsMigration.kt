package storage

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Brings an older locations.realm up to the schema version App opens it with. The stored models
 * are read by their fields as they are now, so no object needs reshaping.
 */
class LocationsMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    }
}
