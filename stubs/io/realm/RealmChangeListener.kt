// Stand-in for Realm Java's io.realm.RealmChangeListener (realm-android-library): told, on the looper of the
// thread that registered it, after a committed transaction changed the results or object it listens to.
package io.realm

fun interface RealmChangeListener<T> {
    fun onChange(t: T)
}
