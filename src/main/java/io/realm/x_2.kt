package io.realm

/**
 * The scrambled name of Realm.Transaction: c() is its execute().
 */
interface x_2 : Realm.Transaction {

    fun c(realmInstance: y_2)

    override fun execute(realm: Realm) = c(realm)
}
