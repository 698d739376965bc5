// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (realm-android-library), the generated subclass
// of a managed model: realm$injectObjectContext() injects the object's Realm context. The in-memory store keeps
// the app's own objects, so none of them is a RealmObjectProxy.
package io.realm.internal

interface RealmObjectProxy {
    fun `realm$injectObjectContext`()
}
