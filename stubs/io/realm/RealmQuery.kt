// Stand-in for Realm Java's io.realm.RealmQuery (realm-android-library): a filter and order over the objects of
// one model class in the Realm's in-memory store (RealmStore.kt). Field names are checked when the query is built.
package io.realm

class RealmQuery<E : RealmModel> internal constructor(
    private val realm: Realm,
    private val clazz: Class<E>
) {
    private val conditions = mutableListOf<(E) -> Boolean>()
    private var order: Comparator<E>? = null

    fun equalTo(fieldName: String, value: String?): RealmQuery<E> = equal(fieldName, value)

    fun equalTo(fieldName: String, value: Boolean?): RealmQuery<E> = equal(fieldName, value)

    private fun equal(fieldName: String, value: Any?): RealmQuery<E> {
        realm.checkIfValid()
        val field = realm.store.field(clazz, fieldName)
        conditions.add { field.get(it) == value }
        return this
    }

    /** Orders by one field; nulls come first in ascending order. */
    fun sort(fieldName: String, sortOrder: Sort): RealmQuery<E> {
        realm.checkIfValid()
        val field = realm.store.field(clazz, fieldName)
        val ascending = Comparator<E> { a, b ->
            @Suppress("UNCHECKED_CAST")
            compareValues(field.get(a) as Comparable<Any>?, field.get(b) as Comparable<Any>?)
        }
        order = if (sortOrder == Sort.ASCENDING) ascending else ascending.reversed()
        return this
    }

    fun findAll(): RealmResults<E> {
        realm.checkIfValid()
        return RealmResults(realm, this, loaded = true)
    }

    /** Results that are empty until the query has run on this thread's looper; their listeners are then told. */
    fun findAllAsync(): RealmResults<E> {
        realm.checkIfValid()
        return RealmResults(realm, this, loaded = false)
    }

    fun findFirst(): E? {
        realm.checkIfValid()
        return evaluate().firstOrNull()
    }

    internal fun evaluate(): List<E> {
        val rows = realm.store.objects(clazz).filter { row -> conditions.all { it(row) } }
        return order?.let { rows.sortedWith(it) } ?: rows
    }
}
