package cynovik.map.gl.base.buffers.vbuf

/**
 * One element of a VertexBuffer: eight floats in the order of Component (position x y, field or
 * texture u v, colour r g b a).
 */
class Vertex internal constructor(private val buffer: VertexBuffer, private val index: Int) {

    enum class Component { x, y, u, v, r, g, b, a }

    operator fun get(component: Component): Float = buffer.get(index, component)

    operator fun set(component: Component, value: Float) = buffer.set(index, component, value)

    companion object {
        const val FLOATS = 8
        const val SIZE_IN_BYTES = FLOATS * 4

        fun allocateBuffer(count: Int): VertexBuffer = VertexBuffer(count)

        fun getComponentOffsetInBytes(component: Component): Int = component.ordinal * 4
    }
}
