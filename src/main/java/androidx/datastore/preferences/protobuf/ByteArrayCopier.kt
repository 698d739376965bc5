package androidx.datastore.preferences.protobuf

/** Copies a range of a byte array (the role of protobuf's private ByteString.ByteArrayCopier). */
interface ByteArrayCopier {
    fun copyFrom(bytes: ByteArray, offset: Int, length: Int): ByteArray
}
