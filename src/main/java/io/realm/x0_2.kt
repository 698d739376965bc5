package io.realm

/**
 * The scrambled name of RealmModel as a model class implements it: a class Realm stores.
 */
interface x0_2 : RealmModel
