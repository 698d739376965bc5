// Part of the stand-in for Realm Java (realm-android-library), whose native core doesn't load on the JVM: the
// in-memory store behind Realm.kt. One store per configuration file name, shared by every Realm opened with it
// in this process; it keeps the objects of each model class, writes under one write lock (a transaction),
// rolls a cancelled transaction back, and after each commit tells the change listeners whose results or
// objects changed, on their own looper. An object's primary key is its `id` field (the app's models carry
// Realm's @PrimaryKey there).
package io.realm

import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

internal class RealmStore private constructor(val name: String, var schemaVersion: Long) {

    private val tables = HashMap<Class<*>, MutableList<RealmModel>>()
    private val members = IdentityHashMap<RealmModel, Class<*>>()
    private val writeLock = ReentrantLock()
    private var undo: Map<Class<*>, List<Pair<RealmModel, List<Any?>>>>? = null
    private val observers = CopyOnWriteArrayList<Observer>()

    /** Raised by every write, so that live results know when to read the store again. */
    @Volatile
    var version = 0L
        private set

    /** A listener's view of a results or an object: [changed] reads it again, [deliver] runs on the looper. */
    abstract class Observer(val owner: Any, val ownerRealm: Realm?) {
        val handler: Handler = Handler(
            Looper.myLooper()
                ?: throw IllegalStateException("You can't register a listener from a non-Looper or IntentService thread.")
        )

        abstract fun changed(): Boolean

        abstract fun deliver()
    }

    // ---- reading ----

    fun <E : RealmModel> objects(clazz: Class<E>): List<E> = synchronized(this) {
        @Suppress("UNCHECKED_CAST")
        (tables[clazz]?.toList() ?: emptyList()) as List<E>
    }

    fun contains(obj: RealmModel): Boolean = synchronized(this) { members.containsKey(obj) }

    // ---- writing (the callers check that a transaction is open) ----

    /** Stores [obj] as a new object or, when one with the same primary key is stored, updates that one. */
    fun <E : RealmModel> insertOrUpdate(obj: E): E = synchronized(this) {
        if (members.containsKey(obj)) {
            version++
            return obj
        }
        val clazz = obj.javaClass
        val table = tables.getOrPut(clazz) { mutableListOf() }
        val key = primaryKey(clazz)
        @Suppress("UNCHECKED_CAST")
        val existing = key?.let { k -> table.firstOrNull { k.get(it) == k.get(obj) } } as E?
        val stored = existing ?: newInstance(clazz).also {
            table.add(it)
            members[it] = clazz
            (it as? RealmObject)?.store = this
        }
        copyFields(obj, stored)
        version++
        stored
    }

    fun beginTransaction() {
        if (writeLock.isHeldByCurrentThread) {
            throw IllegalStateException("The Realm is already in a write transaction in ${Thread.currentThread()}.")
        }
        writeLock.lock()
        synchronized(this) {
            undo = tables.mapValues { (_, table) -> table.map { it to valuesOf(it) } }
        }
    }

    fun commitTransaction() {
        synchronized(this) {
            undo = null
            version++
        }
        writeLock.unlock()
        notifyObservers()
    }

    /** Puts back the objects and field values the store had when the transaction began. */
    fun cancelTransaction() {
        synchronized(this) {
            val saved = undo ?: emptyMap()
            for (obj in members.keys) {
                (obj as? RealmObject)?.store = null
            }
            members.clear()
            tables.clear()
            for ((clazz, rows) in saved) {
                val fields = fieldsOf(clazz)
                tables[clazz] = rows.map { (obj, values) ->
                    fields.forEachIndexed { i, f -> f.set(obj, values[i]) }
                    members[obj] = clazz
                    (obj as? RealmObject)?.store = this
                    obj
                }.toMutableList()
            }
            undo = null
            version++
        }
        writeLock.unlock()
    }

    // ---- listeners ----

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun findObserver(owner: Any): Observer? = observers.firstOrNull { it.owner === owner }

    fun removeObserver(owner: Any) {
        observers.removeAll { it.owner === owner }
    }

    fun removeObservers(realm: Realm) {
        observers.removeAll { it.ownerRealm === realm }
    }

    private fun notifyObservers() {
        for (observer in observers) {
            if (observer.changed()) {
                observer.handler.post {
                    if (observers.contains(observer)) {
                        observer.deliver()
                    }
                }
            }
        }
    }

    // ---- fields ----

    fun valuesOf(obj: Any): List<Any?> = fieldsOf(obj.javaClass).map { it.get(obj) }

    fun field(clazz: Class<*>, fieldName: String): Field =
        fieldsOf(clazz).firstOrNull { it.name == fieldName }
            ?: throw IllegalArgumentException("Invalid query: field '$fieldName' not found in class '${clazz.simpleName}'.")

    fun <E : Any> detachedCopy(obj: E): E = newInstance(obj.javaClass).also { copyFields(obj, it) }

    private fun primaryKey(clazz: Class<*>): Field? = fieldsOf(clazz).firstOrNull { it.name == PRIMARY_KEY }

    private fun copyFields(from: Any, to: Any) {
        for (f in fieldsOf(from.javaClass)) {
            f.set(to, f.get(from))
        }
    }

    private fun <E : Any> newInstance(clazz: Class<E>): E =
        clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    companion object {
        private const val PRIMARY_KEY = "id"
        private val stores = HashMap<String, RealmStore>()
        private val fieldCache = ConcurrentHashMap<Class<*>, List<Field>>()

        /** The store of [configuration]'s file; migrates it when opened again with a higher schema version. */
        fun open(configuration: RealmConfiguration): RealmStore = synchronized(stores) {
            val store = stores.getOrPut(configuration.realmFileName) {
                RealmStore(configuration.realmFileName, configuration.schemaVersion)
            }
            val oldVersion = store.schemaVersion
            val newVersion = configuration.schemaVersion
            if (newVersion < oldVersion) {
                throw IllegalArgumentException("Provided schema version $newVersion is less than last set version $oldVersion.")
            }
            if (newVersion > oldVersion) {
                val migration = configuration.migration
                    ?: throw IllegalStateException("Migration is required due to the schema version change from $oldVersion to $newVersion in ${store.name}.")
                migration.migrate(DynamicRealm(configuration), oldVersion, newVersion)
                store.schemaVersion = newVersion
            }
            store
        }

        /** The persisted fields of a model class: its own and its superclasses' up to RealmObject. */
        fun fieldsOf(clazz: Class<*>): List<Field> = fieldCache.getOrPut(clazz) {
            val fields = mutableListOf<Field>()
            var c: Class<*>? = clazz
            while (c != null && c != RealmObject::class.java && c != Any::class.java) {
                for (f in c.declaredFields) {
                    if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers) || f.isSynthetic) continue
                    f.isAccessible = true
                    fields.add(f)
                }
                c = c.superclass
            }
            fields
        }
    }
}
