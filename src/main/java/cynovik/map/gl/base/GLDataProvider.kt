/*
 * Declares a data source contract: an optional map projection, vertex filling by index or count,
 * and speed and direction lookups written into a caller-supplied array.
 */
package cynovik.map.gl.base

import cynovik.map.gl.base.buffers.vbuf.VertexBuffer

interface GLDataProvider {
    public val fastMapProjection: FastMapProjection?

    public fun getVertexForFieldPoint(vertices: VertexBuffer, index: Int)
    public fun getNewVertices(vertices: VertexBuffer, vertexCount: Int)
    public fun getSpeedAndDirectionAt(lat: Float, lon: Float, result: FloatArray)
}
