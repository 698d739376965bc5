// Stand-in for Realm Java's io.realm.RealmConfiguration (realm-android-library): names the in-memory store
// (one store per file name, shared by every Realm opened with it), its schema version and migration.
package io.realm

class RealmConfiguration private constructor(
    val realmFileName: String,
    val schemaVersion: Long,
    val migration: RealmMigration?
) {

    class Builder {
        private var fileName = Realm.DEFAULT_REALM_NAME
        private var schemaVersion = 0L
        private var migration: RealmMigration? = null

        fun name(filename: String): Builder {
            require(filename.isNotEmpty()) { "A non-empty filename must be provided" }
            fileName = filename
            return this
        }

        fun schemaVersion(schemaVersion: Long): Builder {
            require(schemaVersion >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $schemaVersion" }
            this.schemaVersion = schemaVersion
            return this
        }

        fun migration(migration: RealmMigration): Builder {
            this.migration = migration
            return this
        }

        fun build(): RealmConfiguration = RealmConfiguration(fileName, schemaVersion, migration)
    }
}
