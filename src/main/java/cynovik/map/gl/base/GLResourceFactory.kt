/*
 * Generates or deletes count GL handles in the supplied handle array.
 */
package cynovik.map.gl.base

interface GLResourceFactory {
    public fun createResources(handleBuffer: IntArray, count: Int)
    public fun deleteResources(handleBuffer: IntArray, count: Int)
}
