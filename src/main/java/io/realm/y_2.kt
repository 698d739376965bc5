package io.realm

/**
 * The scrambled name of Realm: every Realm is a y_2, and each member hands on to Realm's own.
 * b() checks that the instance is still open, k() tells whether a write transaction is open, q() stores an
 * object (insertOrUpdate), r() runs a transaction (executeTransactionAsync).
 */
abstract class y_2 {

    fun b() = (this as Realm).checkIfValid()

    fun k(): Boolean = (this as Realm).isInTransaction

    fun q(obj: RealmModel) = (this as Realm).insertOrUpdate(obj)

    fun r(transaction: Realm.Transaction, onSuccess: Realm.Transaction.OnSuccess?) =
        (this as Realm).executeTransactionAsync(transaction, onSuccess)
}
