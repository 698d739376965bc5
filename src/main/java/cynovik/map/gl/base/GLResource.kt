/*
 * Owns a single GL handle, allocated on construction through the given factory and freed by
 * deleteResource.
 */
package cynovik.map.gl.base

open class GLResource(private val glResourceFactory: GLResourceFactory) {

    public val handle: Int = IntArray(1).let {
        glResourceFactory.createResources(it, 1)
        it[0]
    }

    public fun deleteResource() {
        glResourceFactory.deleteResources(intArrayOf(handle), 1)
    }
}
