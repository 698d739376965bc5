// Stand-in for Realm Java's io.realm.RealmModel (realm-android-library): the marker of the classes the
// in-memory store keeps (see Realm.kt). Realm's native core doesn't load on the JVM.
package io.realm

interface RealmModel
