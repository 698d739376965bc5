/*
 * Allocates room for count 16-bit indices in one direct native-order buffer. put writes indices at
 * short offsets, and buffer hands out the whole array rewound to the start.
 */
package cynovik.map.gl.base.buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer

/** count short indices in a direct native-order buffer, for GL_ELEMENT_ARRAY_BUFFER. */
class IndexShortBuffer(count: Int) {
    val sizeInBytes: Int = count * 2
    private val shorts: ShortBuffer = ByteBuffer.allocateDirect(sizeInBytes).order(ByteOrder.nativeOrder()).asShortBuffer()
    val buffer: ShortBuffer
        get() = shorts.position(0) as ShortBuffer

    /**
     * The offset counts shorts, not bytes: put(3, [a, b]) fills slots 3 and 4 and then moves the
     * position back to 0.
     */
    fun put(offset: Int, indices: ShortArray): IndexShortBuffer {
        shorts.position(offset)
        shorts.put(indices)
        shorts.position(0)
        return this
    }
}
