package io.realm

/**
 * The scrambled name of the field-accessor interface Realm generates for the geocoder's cached place
 * (PlaceRealmModel): one getter and one setter per stored field.
 */
interface n0_2 {
    fun c(): String
    fun d(value: String)
    fun g(): String?
    fun i(value: String?)
    fun p(): String?
    fun A(value: String?)
    fun E(): String?
    fun l(value: String?)
    fun a(): String?
    fun b(value: String?)
    fun I(): String?
    fun f(value: String?)
    fun h(): String?
    fun P(value: String?)
    fun v(): String?
    fun G(value: String?)
    fun e(): String?
    fun M(value: String?)
}
