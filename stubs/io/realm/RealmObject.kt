// Stand-in for Realm Java's io.realm.RealmObject (realm-android-library): the base of the app's stored models.
// An object the store keeps (see RealmStore.kt) is managed; its change listeners are told, on their looper,
// after a commit that changed its fields or removed it.
package io.realm

abstract class RealmObject : RealmModel {

    @Transient
    internal var store: RealmStore? = null

    fun <E : RealmModel> addChangeListener(listener: RealmChangeListener<E>) {
        val store = store?.takeIf { it.contains(this) }
            ?: throw IllegalArgumentException("RealmObject not managed by Realm, which is required to register a listener.")
        val observer = (store.findObserver(this) as ObjectObserver?) ?: ObjectObserver(store).also { store.addObserver(it) }
        @Suppress("UNCHECKED_CAST")
        observer.listeners.add(listener as RealmChangeListener<RealmModel>)
    }

    fun <E : RealmModel> removeChangeListener(listener: RealmChangeListener<E>) {
        val store = store ?: return
        val observer = store.findObserver(this) as ObjectObserver? ?: return
        observer.listeners.removeAll { it === listener }
        if (observer.listeners.isEmpty()) {
            store.removeObserver(this)
        }
    }

    private inner class ObjectObserver(private val store: RealmStore) : RealmStore.Observer(this@RealmObject, null) {
        val listeners = mutableListOf<RealmChangeListener<RealmModel>>()
        private var last: Pair<Boolean, List<Any?>> = state()

        private fun state(): Pair<Boolean, List<Any?>> = store.contains(this@RealmObject) to store.valuesOf(this@RealmObject)

        override fun changed(): Boolean {
            val now = state()
            if (now == last) return false
            last = now
            return true
        }

        override fun deliver() {
            for (listener in listeners.toList()) {
                listener.onChange(this@RealmObject)
            }
        }
    }
}
