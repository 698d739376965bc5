package androidx.datastore.preferences.protobuf

/** Library-internal name: copies a range of a byte array. */
interface j_2 {
    fun a(bytes: ByteArray, offset: Int, length: Int): ByteArray
}
