package io.realm.internal

/**
 * The scrambled name of Realm's RealmObjectProxy, the generated subclass of a managed model: O() injects the
 * object's Realm context. The in-memory store keeps the app's own objects, so none of them is a b0_2.
 */
interface b0_2 {
    fun O()
}
