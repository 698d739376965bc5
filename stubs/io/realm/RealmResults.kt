// Stand-in for Realm Java's io.realm.RealmResults (realm-android-library): the live list a RealmQuery finds. It
// reads the in-memory store again after each write; its change listeners are told, on the looper of the thread
// that added them, after a commit that changed the list or the fields of its objects.
package io.realm

import android.os.Handler
import android.os.Looper

/**
 * Reads the rows again whenever the shared store's version has moved, so another thread's commit
 * shows here at once. In Realm Java, a thread's results stay at the version its Realm last
 * advanced to until that Realm refreshes.
 */
class RealmResults<E : RealmModel> internal constructor(
    private val realm: Realm,
    private val query: RealmQuery<E>,
    loaded: Boolean
) : AbstractList<E>() {

    @Volatile
    private var loaded = loaded
    private var rows: List<E> = emptyList()
    private var rowsVersion = -1L
    private val listeners = mutableListOf<RealmChangeListener<RealmResults<E>>>()
    private var observer: ResultsObserver? = null

    init {
        if (!loaded) {
            val looper = Looper.myLooper() ?: throw IllegalStateException("Async queries need a Looper thread.")
            Handler(looper).post {
                if (realm.isClosed()) return@post
                this.loaded = true
                observer?.changed()
                for (listener in listeners.toList()) {
                    listener.onChange(this)
                }
            }
        }
    }

    private fun current(): List<E> {
        if (!loaded) return emptyList()
        realm.checkIfValid()
        synchronized(this) {
            val version = realm.store.version
            if (version != rowsVersion) {
                rows = query.evaluate()
                rowsVersion = version
            }
            return rows
        }
    }

    override val size: Int
        get() = current().size

    override fun get(index: Int): E = current()[index]

    override fun iterator(): Iterator<E> = current().iterator()

    fun addChangeListener(listener: RealmChangeListener<RealmResults<E>>) {
        realm.checkIfValid()
        if (observer == null) {
            observer = ResultsObserver().also { realm.store.addObserver(it) }
        }
        listeners.add(listener)
    }

    fun removeChangeListener(listener: RealmChangeListener<RealmResults<E>>) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            realm.store.removeObserver(this)
            observer = null
        }
    }

    private inner class ResultsObserver : RealmStore.Observer(this@RealmResults, realm) {
        private var last: List<Pair<E, List<Any?>>> = state()

        private fun state(): List<Pair<E, List<Any?>>> =
            if (!loaded) emptyList() else query.evaluate().map { it to realm.store.valuesOf(it) }

        override fun changed(): Boolean {
            val now = state()
            val same = now.size == last.size &&
                now.indices.all { now[it].first === last[it].first && now[it].second == last[it].second }
            last = now
            return !same
        }

        override fun deliver() {
            if (realm.isClosed()) return
            for (listener in listeners.toList()) {
                listener.onChange(this@RealmResults)
            }
        }
    }
}
