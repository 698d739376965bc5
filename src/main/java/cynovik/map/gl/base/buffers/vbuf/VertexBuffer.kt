/*
 * Packs numElements vertices of eight floats each into one direct native-order float buffer. Every
 * getter, setter and Vertex view reaches a float through the index arithmetic in get and set.
 * buffer hands out the whole array rewound to the start.
 */
package cynovik.map.gl.base.buffers.vbuf

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * numElements vertices of Vertex.FLOATS floats each in one direct native-order buffer, as
 * glBufferData takes it.
 */
class VertexBuffer(val numElements: Int) {
    val elementSizeInBytes: Int = Vertex.SIZE_IN_BYTES
    val sizeInBytes: Int = numElements * elementSizeInBytes
    private val floats: FloatBuffer = ByteBuffer.allocateDirect(sizeInBytes).order(ByteOrder.nativeOrder()).asFloatBuffer()
    /**
     * Rewinds the shared position before handing the buffer out, so a reader starts at float 0.
     * get and set use absolute indices and never move the position.
     */
    val buffer: FloatBuffer
        get() = floats.position(0) as FloatBuffer

    /**
     * The Vertex holds no floats of its own: its reads and writes go through get and set of this
     * buffer.
     */
    fun getElement(i: Int): Vertex = Vertex(this, i)

    /**
     * Vertex 2's u component (ordinal 2) sits at float 2 * 8 + 2 = 18, which is byte 72.
     */
    fun get(i: Int, c: Vertex.Component): Float = floats.get(i * Vertex.FLOATS + c.ordinal)

    fun set(i: Int, c: Vertex.Component, value: Float) {
        floats.put(i * Vertex.FLOATS + c.ordinal, value)
    }

    fun getX(i: Int) = get(i, Vertex.Component.x)
    fun getY(i: Int) = get(i, Vertex.Component.y)
    fun getU(i: Int) = get(i, Vertex.Component.u)
    fun getV(i: Int) = get(i, Vertex.Component.v)

    fun setXY(i: Int, x: Float, y: Float) {
        set(i, Vertex.Component.x, x)
        set(i, Vertex.Component.y, y)
    }

    fun setUV(i: Int, u: Float, v: Float) {
        set(i, Vertex.Component.u, u)
        set(i, Vertex.Component.v, v)
    }

    fun setXYUV(i: Int, x: Float, y: Float, u: Float, v: Float) {
        setXY(i, x, y)
        setUV(i, u, v)
    }

    fun setRGB(i: Int, r: Float, g: Float, b: Float) {
        set(i, Vertex.Component.r, r)
        set(i, Vertex.Component.g, g)
        set(i, Vertex.Component.b, b)
    }

    fun setA(i: Int, a: Float) = set(i, Vertex.Component.a, a)
}
