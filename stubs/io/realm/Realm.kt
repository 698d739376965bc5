// Stand-in for Realm Java's io.realm.Realm (realm-android-library), whose native core doesn't load on the JVM.
// Each Realm opened with a configuration works on that configuration's in-memory store (RealmStore.kt), shared
// by every instance in this process: it queries the stored objects, writes them in transactions, copies them
// out, and is unusable once closed. Its scrambled face io.realm.y_2 (src/main/java) hands on to these members.
package io.realm

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.Closeable

open class Realm private constructor(
    val configuration: RealmConfiguration,
    internal val store: RealmStore
) : y_2(), Closeable {

    @Volatile
    private var closed = false
    private var inTransaction = false

    /** A write run by executeTransaction / executeTransactionAsync. */
    fun interface Transaction {
        fun execute(realm: Realm)

        fun interface OnSuccess {
            fun onSuccess()
        }
    }

    val isInTransaction: Boolean
        get() = inTransaction

    fun isClosed(): Boolean = closed

    internal fun checkIfValid() {
        if (closed) {
            throw IllegalStateException("This Realm instance has already been closed, making it unusable.")
        }
    }

    private fun checkIfInTransaction() {
        if (!inTransaction) {
            throw IllegalStateException("Changing Realm data can only be done from inside a transaction.")
        }
    }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> {
        checkIfValid()
        return RealmQuery(this, clazz)
    }

    fun beginTransaction() {
        checkIfValid()
        if (inTransaction) {
            throw IllegalStateException("The Realm is already in a write transaction.")
        }
        store.beginTransaction()
        inTransaction = true
    }

    fun commitTransaction() {
        checkIfValid()
        checkIfInTransaction()
        inTransaction = false
        store.commitTransaction()
    }

    fun cancelTransaction() {
        checkIfValid()
        checkIfInTransaction()
        inTransaction = false
        store.cancelTransaction()
    }

    /** Runs [transaction] in a write transaction; a throw cancels the writes and goes on to the caller. */
    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            if (inTransaction) {
                cancelTransaction()
            }
            throw e
        }
        if (inTransaction) {
            commitTransaction()
        }
    }

    /**
     * Runs [transaction] as executeTransaction does; [onSuccess] follows on this thread's looper (at once on a
     * thread without one).
     */
    fun executeTransactionAsync(transaction: Transaction, onSuccess: Transaction.OnSuccess?) {
        executeTransaction(transaction)
        if (onSuccess != null) {
            val looper = Looper.myLooper()
            if (looper == null) onSuccess.onSuccess() else Handler(looper).post { if (!closed) onSuccess.onSuccess() }
        }
    }

    /** Stores [obj] (a copy of it; [obj] stays unmanaged), replacing the stored object with the same id. */
    fun insertOrUpdate(obj: RealmModel) {
        checkIfValid()
        checkIfInTransaction()
        store.insertOrUpdate(obj)
    }

    /** As insertOrUpdate, returning the stored (managed) object. */
    fun <E : RealmModel> copyToRealmOrUpdate(obj: E): E {
        checkIfValid()
        checkIfInTransaction()
        return store.insertOrUpdate(obj)
    }

    /** A detached copy of a stored object, readable after this Realm is closed. */
    fun <E : RealmModel> copyFromRealm(realmObject: E): E {
        checkIfValid()
        if (!store.contains(realmObject)) {
            throw IllegalArgumentException("Only valid managed objects can be copied from Realm.")
        }
        return store.detachedCopy(realmObject)
    }

    override fun close() {
        if (closed) return
        if (inTransaction) {
            inTransaction = false
            store.cancelTransaction()
        }
        closed = true
        store.removeObservers(this)
    }

    companion object {
        const val DEFAULT_REALM_NAME = "default.realm"

        private var applicationContext: Context? = null
        private var defaultConfiguration: RealmConfiguration? = null

        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            applicationContext = context.applicationContext ?: context
            if (defaultConfiguration == null) {
                defaultConfiguration = RealmConfiguration.Builder().build()
            }
        }

        @JvmStatic
        @Synchronized
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance(): Realm {
            val configuration = synchronized(this) { defaultConfiguration }
                ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")
            return Realm(configuration, RealmStore.open(configuration))
        }
    }
}
