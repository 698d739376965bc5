package androidx.room

/** Library-internal name: a compiled SQL statement's bind calls (positions start at 1). */
interface t_2 {
    fun C(index: Int)
    fun q0(value: ByteArray, index: Int)
    fun a(index: Int, value: Double)
    fun Y(index: Int, value: Long)
    fun p(index: Int, value: String)
}
