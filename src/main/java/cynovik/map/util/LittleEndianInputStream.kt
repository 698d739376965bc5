package cynovik.map.util

import java.io.DataInputStream
import java.io.FilterInputStream
import java.io.InputStream

/** Reads the little-endian floats of the map data footer. */
class LittleEndianInputStream(input: InputStream) : FilterInputStream(input) {
    private val data = DataInputStream(input)

    fun readInt(): Int = Integer.reverseBytes(data.readInt())

    fun readFloat(): Float = java.lang.Float.intBitsToFloat(readInt())
}
