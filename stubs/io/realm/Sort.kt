// Stand-in for Realm Java's io.realm.Sort (realm-android-library): the order of RealmQuery.sort.
package io.realm

enum class Sort {
    ASCENDING,
    DESCENDING
}
