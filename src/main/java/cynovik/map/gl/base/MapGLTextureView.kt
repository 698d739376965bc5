/*
 * Draws wind particles as points on a GL texture view laid over a map, and serves as the
 * renderer's data provider. `init` creates the GLES 2 renderer. `setMapData` or `start` then
 * registers this view as the provider. After that the renderer calls back into `getNewVertices`,
 * `getVertexForFieldPoint` and `getSpeedAndDirectionAt`, and these turn screen points into lat/lon
 * through the projection and interpolate wind grid values. All of them share the stored map data
 * and the `mappedLatLon` scratch array. `setMapData` and `setGlobalAlpha` dereference the renderer
 * with `!!`, so they throw if `init` has not run yet.
 */
package cynovik.map.gl.base

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.ceil
import kotlin.math.floor
import cynovik.map.data.MapData
import cynovik.map.data.WindMapData
import unitvalue.WindDirectionValue
import cynovik.map.gl.base.buffers.vbuf.VertexBuffer

class MapGLTextureView : GLTextureView, GLDataProvider {
    /**
     * While this is null, `setMapData` withdraws the provider and both vertex callbacks return
     * without touching their buffers.
     */
    override var fastMapProjection: FastMapProjection? = null
    private var renderer: GLSurfaceRenderer? = null
    /**
     * Each provider method reads this reference once into a local, so one pass works on a single
     * data set even if `setMapData` replaces it meanwhile.
     */
    private val mapData = AtomicReference<MapData?>()
    /**
     * Scratch output for `pointToLatLon`: index 0 is read as latitude and index 1 as longitude. It
     * is reused on every lookup, so each result is read right after its call.
     */
    private val mappedLatLon = DoubleArray(2)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    fun setMapProjection(mapProjection: FastMapProjection) {
        fastMapProjection = mapProjection
    }

    /**
     * Only a non-null data set with a projection already set is stored and registered, so
     * `setMapProjection` has to come first. A null argument clears both the stored data and the
     * renderer's provider.
     */
    fun setMapData(mapData: MapData?) {
        // Clearing the provider for a missing projection leaves the last stored data in mapData.
        if (mapData == null || fastMapProjection == null) {
            if (mapData == null) this.mapData.set(null)
            renderer!!.setDataProvider(null)
        } else {
            this.mapData.set(mapData)
            setProviderForRenderer()
        }
    }

    private fun setProviderForRenderer() {
        renderer!!.setDataProvider(this)
    }

    /**
     * Requests a GLES 2 context with 8 bits per colour channel, a 16-bit depth buffer and no
     * stencil, and keeps it across pauses. The view is made non-opaque so the map beneath stays
     * visible. The point size is converted from dp to pixels: at a density of 2.0, 1.2 dp gives
     * 2.4 px.
     */
    override fun init() {
        super.init()
        setEGLContextClientVersion(2)
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        setPreserveEGLContextOnPause(true)
        isOpaque = false
        val pointSize: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            FLYING_OBJECT_SIZE_DP,
            resources.displayMetrics
        )
        renderer = GLSurfaceRenderer(context, FLYING_OBJECT_COUNT, pointSize)
        setRenderer(renderer)
        setRenderMode(1)
    }

    /**
     * Registers the provider again after a camera move, but only when data is stored. The
     * projection is not checked here.
     */
    fun onCameraMove() {
        if (mapData.get() != null) {
            setProviderForRenderer()
        }
    }

    fun setGlobalAlpha(alpha: Float) {
        renderer!!.setGlobalAlpha(alpha)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The safe call covers a view that is detached before `init` created a renderer.
        renderer?.destroy()
    }

    /**
     * Writes the interpolated wind vector at vertex `i` into that vertex's UV. Coordinates are
     * truncated to ints before projecting. The cell here spans whole degrees, not `dx`/`dy`
     * multiples: a lat of 45.3 lies between 45 and 46.
     */
    private fun vertexForFieldPoint(
        vertices: VertexBuffer, i: Int,
        projection: FastMapProjection, mapData: WindMapData
    ) {
        val mapX = vertices.getX(i).toInt()
        val mapY = vertices.getY(i).toInt()
        projection.pointToLatLon(mapX, mapY, mappedLatLon)
        val lat = mappedLatLon[0].toFloat()
        val lon = mappedLatLon[1].toFloat()
        // The sample starts at (0, 0) and keeps that value when `getUV` finds an invalid corner.
        val sample = PointF(0f, 0f)
        val ceilLat = ceil(lat.toDouble()).toFloat()
        val floorLat = floor(lat.toDouble()).toFloat()
        val ceilLon = ceil(lon.toDouble()).toFloat()
        val floorLon = floor(lon.toDouble()).toFloat()
        getUV(mapData, lat, lon, sample, floorLat, ceilLat, floorLon, ceilLon)
        vertices.setUV(i, sample.x, sample.y)
    }

    /**
     * Picks one of four cases. On an exact grid point it reads the point itself. On a latitude
     * line it interpolates along longitude, on a longitude line along latitude, and otherwise it
     * does a bilinear blend of four corners. The sample is written only when every value read is
     * valid, and is left untouched otherwise.
     */
    private fun getUV(
        mapData: WindMapData, lat: Float, lon: Float, sample: PointF, floorLat: Float,
        ceilLat: Float, floorLon: Float, ceilLon: Float
    ) {
        if (floorLat == ceilLat && floorLon == ceilLon) {
            val u = mapData.ugrd(lat.toDouble(), lon.toDouble())
            val v = mapData.vgrd(lat.toDouble(), lon.toDouble())
            if (isValidMapDataValues(u, v)) {
                sample.x = u
                sample.y = v
            }
        } else if (floorLat == ceilLat) {
            val u1 = mapData.ugrd(lat.toDouble(), floorLon.toDouble())
            val v1 = mapData.vgrd(lat.toDouble(), floorLon.toDouble())
            val u4 = mapData.ugrd(lat.toDouble(), ceilLon.toDouble())
            val v4 = mapData.vgrd(lat.toDouble(), ceilLon.toDouble())
            if (isValidMapDataValues(u1, v1) && isValidMapDataValues(u4, v4)) {
                // In this branch the floor and ceil differ, so the range is never zero. Example:
                // lon 10.25 between 10 and 11 with u1=2 and u4=6 gives 2 + 4·0.25 = 3.
                val offset = lon - floorLon
                val range = ceilLon - floorLon
                sample.x = (u4 - u1) * offset / range + u1
                sample.y = (v4 - v1) * offset / range + v1
            }
        } else if (floorLon == ceilLon) {
            val u1 = mapData.ugrd(floorLat.toDouble(), lon.toDouble())
            val v1 = mapData.vgrd(floorLat.toDouble(), lon.toDouble())
            val u4 = mapData.ugrd(ceilLat.toDouble(), lon.toDouble())
            val v4 = mapData.vgrd(ceilLat.toDouble(), lon.toDouble())
            if (isValidMapDataValues(u1, v1) && isValidMapDataValues(u4, v4)) {
                val offset = lat - floorLat
                val range = ceilLat - floorLat
                sample.x = (u4 - u1) * offset / range + u1
                sample.y = (v4 - v1) * offset / range + v1
            }
        } else {
            val u1 = mapData.ugrd(floorLat.toDouble(), floorLon.toDouble())
            val v1 = mapData.vgrd(floorLat.toDouble(), floorLon.toDouble())
            val u2 = mapData.ugrd(floorLat.toDouble(), ceilLon.toDouble())
            val v2 = mapData.vgrd(floorLat.toDouble(), ceilLon.toDouble())
            val u3 = mapData.ugrd(ceilLat.toDouble(), floorLon.toDouble())
            val v3 = mapData.vgrd(ceilLat.toDouble(), floorLon.toDouble())
            val u4 = mapData.ugrd(ceilLat.toDouble(), ceilLon.toDouble())
            val v4 = mapData.vgrd(ceilLat.toDouble(), ceilLon.toDouble())
            if (isValidMapDataValues(u1, v1) && isValidMapDataValues(u2, v2)
                && isValidMapDataValues(u3, v3) && isValidMapDataValues(
                    u4,
                    v4
                )
            ) {
                sample.x = getAvg(
                    lon,
                    lat,
                    floorLon,
                    floorLat,
                    ceilLon,
                    ceilLat,
                    u1,
                    u2,
                    u3,
                    u4
                )
                sample.y = getAvg(
                    lon,
                    lat,
                    floorLon,
                    floorLat,
                    ceilLon,
                    ceilLat,
                    v1,
                    v2,
                    v3,
                    v4
                )
            }
        }
    }

    /**
     * Advances the first `count` particles one step. Each position is projected to lat/lon and
     * snapped to the data grid's cell corners, and the wind there is interpolated. The particle
     * then moves by `FLYING_OBJECT_SPEED` times the vector. Any invalid corner zeroes the vector,
     * so the particle keeps its position. Nothing happens without a projection or wind data.
     */
    override fun getNewVertices(flyingObjects: VertexBuffer, count: Int) {
        val mapData = mapData.get()
        if (fastMapProjection != null && mapData is WindMapData) {
            for (i in 0 until count) {
                val mapX = flyingObjects.getX(i)
                val mapY = flyingObjects.getY(i)
                fastMapProjection!!.pointToLatLon(mapX.toInt(), mapY.toInt(), mappedLatLon)
                val lat = mappedLatLon[0].toFloat()
                val lon = mappedLatLon[1].toFloat()
                var u = 0f
                var v = 0f
                // Snaps to multiples of the grid spacing. With dy=0.5, lat 45.3 gives
                // 45.3/0.5=90.6, so floor is 45.0 and ceil is 45.5. An exact multiple makes floor
                // equal ceil and selects a branch with fewer reads.
                val floorLat = floor(lat.toDouble() / mapData.dy).toFloat() * mapData.dy
                val ceilLat = mapData.dy * ceil(lat.toDouble() / mapData.dy).toFloat()
                val floorLon = floor(lon.toDouble() / mapData.dx).toFloat() * mapData.dx
                val ceilLon = ceil(lon.toDouble() / mapData.dx).toFloat() * mapData.dx
                if (floorLat == ceilLat && floorLon == ceilLon) {
                    u = mapData.ugrd(lat.toDouble(), lon.toDouble())
                    v = mapData.vgrd(lat.toDouble(), lon.toDouble())
                    // Negative infinity is the only value treated as missing, and it falls back to
                    // zero wind.
                    if (!isValidMapDataValues(u, v)) {
                        u = 0f
                        v = 0f
                    }
                } else if (floorLat == ceilLat) {
                    val u1 = mapData.ugrd(lat.toDouble(), floorLon.toDouble())
                    val v1 = mapData.vgrd(lat.toDouble(), floorLon.toDouble())
                    val u4 = mapData.ugrd(lat.toDouble(), ceilLon.toDouble())
                    val v4 = mapData.vgrd(lat.toDouble(), ceilLon.toDouble())
                    if (isValidMapDataValues(u1, v1) && isValidMapDataValues(u4, v4)) {
                        val offset = lon - floorLon
                        val range = ceilLon - floorLon
                        // Same linear blend as in `getUV`, with the offset measured from the lower
                        // grid line and divided by the cell width.
                        v = (v4 - v1) * offset / range + v1
                        u = (u4 - u1) * offset / range + u1
                    } else {
                        u = 0f
                        v = 0f
                    }
                } else if (floorLon == ceilLon) {
                    val u1 = mapData.ugrd(floorLat.toDouble(), lon.toDouble())
                    val v1 = mapData.vgrd(floorLat.toDouble(), lon.toDouble())
                    val u4 = mapData.ugrd(ceilLat.toDouble(), lon.toDouble())
                    val v4 = mapData.vgrd(ceilLat.toDouble(), lon.toDouble())
                    if (isValidMapDataValues(u1, v1) && isValidMapDataValues(u4, v4)) {
                        val offset = lat - floorLat
                        val range = ceilLat - floorLat
                        u = (u4 - u1) * offset / range + u1
                        v = (v4 - v1) * offset / range + v1
                    } else {
                        u = 0f
                        v = 0f
                    }
                } else {
                    val u1 = mapData.ugrd(floorLat.toDouble(), floorLon.toDouble())
                    val v1 = mapData.vgrd(floorLat.toDouble(), floorLon.toDouble())
                    val u2 = mapData.ugrd(floorLat.toDouble(), ceilLon.toDouble())
                    val v2 = mapData.vgrd(floorLat.toDouble(), ceilLon.toDouble())
                    val u3 = mapData.ugrd(ceilLat.toDouble(), floorLon.toDouble())
                    val v3 = mapData.vgrd(ceilLat.toDouble(), floorLon.toDouble())
                    val u4 = mapData.ugrd(ceilLat.toDouble(), ceilLon.toDouble())
                    val v4 = mapData.vgrd(ceilLat.toDouble(), ceilLon.toDouble())
                    if (isValidMapDataValues(u1, v1) && isValidMapDataValues(u2, v2)
                        && isValidMapDataValues(u3, v3) && isValidMapDataValues(
                            u4,
                            v4
                        )
                    ) {
                        // Corner order for `getAvg` is floor/floor, floor-lat/ceil-lon,
                        // ceil-lat/floor-lon and ceil/ceil, matching the u1 to u4 reads above.
                        u = getAvg(
                            lon,
                            lat,
                            floorLon,
                            floorLat,
                            ceilLon,
                            ceilLat,
                            u1,
                            u2,
                            u3,
                            u4
                        )
                        v = getAvg(
                            lon,
                            lat,
                            floorLon,
                            floorLat,
                            ceilLon,
                            ceilLat,
                            v1,
                            v2,
                            v3,
                            v4
                        )
                    } else {
                        u = 0f
                        v = 0f
                    }
                }

                // X grows with u while v is subtracted from y. Example: at (100, 200) with u=4 and
                // v=2 the particle moves to (100.3, 199.85). The vector is also stored as the
                // particle's UV.
                flyingObjects.setXYUV(
                    i,
                    mapX + FLYING_OBJECT_SPEED * u,
                    mapY - FLYING_OBJECT_SPEED * v,
                    u,
                    v
                )
            }
        }
    }

    /**
     * Only forwards to `vertexForFieldPoint` when both a projection and wind data are present.
     * Otherwise the vertex is left as it was.
     */
    override fun getVertexForFieldPoint(vertices: VertexBuffer, i: Int) {
        val mapData = mapData.get()
        if (fastMapProjection != null && mapData is WindMapData) {
            vertexForFieldPoint(vertices, i, fastMapProjection!!, mapData)
        }
    }

    /**
     * Looks up speed and direction for a given lat/lon without any projection. It writes speed to
     * index 0 and direction to index 1, and the array must hold at least two entries. When the
     * stored data is not wind data the array is left unchanged. Any invalid sample in the chosen
     * case yields 0 for both.
     */
    override fun getSpeedAndDirectionAt(lat: Float, lon: Float, speedAndDirection: FloatArray) {
        val mapData = mapData.get()
        if (mapData is WindMapData) {
            var speed = 0f
            var direction = 0f
            // Cell bounds come from the same `dx`/`dy` snapping as in `getNewVertices`, so a point
            // exactly on a grid line uses the one- or two-sample branches.
            val floorLat = mapData.dy * floor(lat.toDouble() / mapData.dy).toFloat()
            val ceilLat = mapData.dy * ceil(lat.toDouble() / mapData.dy).toFloat()
            val floorLon = mapData.dx * floor(lon.toDouble() / mapData.dx).toFloat()
            val ceilLon = mapData.dx * ceil(lon.toDouble() / mapData.dx).toFloat()
            if (floorLat == ceilLat && floorLon == ceilLon) {
                speed = mapData.speed(lat.toDouble(), lon.toDouble())
                direction = mapData.direction(lat.toDouble(), lon.toDouble())
                if (!isValidMapDataValues(speed, direction)) {
                    speed = 0f
                    direction = 0f
                }
            } else if (floorLat == ceilLat) {
                val sp1 = mapData.speed(lat.toDouble(), floorLon.toDouble())
                val d1 = mapData.direction(lat.toDouble(), floorLon.toDouble())
                val sp4 = mapData.speed(lat.toDouble(), ceilLon.toDouble())
                val d4 = mapData.direction(lat.toDouble(), ceilLon.toDouble())
                if (isValidMapDataValues(sp1, d1) && isValidMapDataValues(sp4, d4)) {
                    val offset = lon - floorLon
                    val range = ceilLon - floorLon
                    // Speed and direction are each interpolated linearly and independently of each
                    // other, the direction the shorter way round.
                    speed = sp1 + (sp4 - sp1) * offset / range
                    direction = (WindDirectionValue.nearest(d1, d4) - d1) * offset / range + d1
                } else {
                    speed = 0f
                    direction = 0f
                }
            } else if (floorLon == ceilLon) {
                val sp1 = mapData.speed(floorLat.toDouble(), lon.toDouble())
                val d1 = mapData.direction(floorLat.toDouble(), lon.toDouble())
                val sp4 = mapData.speed(ceilLat.toDouble(), lon.toDouble())
                val d4 = mapData.direction(ceilLat.toDouble(), lon.toDouble())
                if (isValidMapDataValues(sp1, d1) && isValidMapDataValues(sp4, d4)) {
                    val offset = lat - floorLat
                    val range = ceilLat - floorLat
                    speed = sp1 + (sp4 - sp1) * offset / range
                    direction = (WindDirectionValue.nearest(d1, d4) - d1) * offset / range + d1
                } else {
                    speed = 0f
                    direction = 0f
                }
            } else {
                val sp1 = mapData.speed(floorLat.toDouble(), floorLon.toDouble())
                val d1 = mapData.direction(floorLat.toDouble(), floorLon.toDouble())
                val sp2 = mapData.speed(floorLat.toDouble(), ceilLon.toDouble())
                val d2 = mapData.direction(floorLat.toDouble(), ceilLon.toDouble())
                val sp3 = mapData.speed(ceilLat.toDouble(), floorLon.toDouble())
                val d3 = mapData.direction(ceilLat.toDouble(), floorLon.toDouble())
                val sp4 = mapData.speed(ceilLat.toDouble(), ceilLon.toDouble())
                val d4 = mapData.direction(ceilLat.toDouble(), ceilLon.toDouble())
                if (isValidMapDataValues(sp1, d1) && isValidMapDataValues(sp2, d2)
                    && isValidMapDataValues(sp3, d3) && isValidMapDataValues(
                        sp4,
                        d4
                    )
                ) {
                    speed = getAvg(
                        lon,
                        lat,
                        floorLon,
                        floorLat,
                        ceilLon,
                        ceilLat,
                        sp1,
                        sp2,
                        sp3,
                        sp4
                    )
                    // As in the edge branches, corners 2 to 4 are first passed through
                    // `WindDirectionValue.nearest` against d1 and only then blended bilinearly. d1
                    // itself is used as it is.
                    direction = getAvg(
                        lon,
                        lat,
                        floorLon,
                        floorLat,
                        ceilLon,
                        ceilLat,
                        d1,
                        WindDirectionValue.nearest(d1, d2),
                        WindDirectionValue.nearest(d1, d3),
                        WindDirectionValue.nearest(d1, d4)
                    )
                } else {
                    speed = 0f
                    direction = 0f
                }
            }
            speedAndDirection[0] = speed
            speedAndDirection[1] = direction
        }
    }

    /**
     * Registers the provider without checking for data or a projection; the vertex callbacks guard
     * against both. Before `init` the safe call makes this a no-op.
     */
    fun start() {
        renderer?.setDataProvider(this)
    }

    companion object {
        /**
         * Number of particles handed to the renderer when it is created in `init`.
         */
        private const val FLYING_OBJECT_COUNT = 700
        private const val FLYING_OBJECT_SIZE_DP = 1.2f
        /**
         * Scale from wind components to screen movement for each `getNewVertices` step.
         */
        private const val FLYING_OBJECT_SPEED = 0.075f

        // Bilinear interpolation between the four corner values of a grid cell
        private fun getAvg(
            lon: Float,
            lat: Float,
            lonMin: Float,
            latMin: Float,
            lonMax: Float,
            latMax: Float,
            v1: Float,
            v2: Float,
            v3: Float,
            v4: Float
        ): Float {
            // First blends along longitude at the lower latitude (v1 to v2), then at the upper
            // latitude (v3 to v4), then between the two by the latitude fraction. Example: a lon
            // fraction of 0.5 and a lat fraction of 0.25 with v1..v4 = 0, 4, 8, 12 give 2 and 10,
            // so the result is 2 + 0.25·8 = 4. A zero-width cell would divide by zero, which is
            // why callers reach this only when floor and ceil differ on both axes.
            val lonFraction = (lon - lonMin) / (lonMax - lonMin)
            val v12 = (v2 - v1) * lonFraction + v1
            return (lat - latMin) * ((v4 - v3) * lonFraction + v3 - v12) / (latMax - latMin) + v12
        }

        /**
         * A sample pair counts as present unless either value is negative infinity.
         */
        private fun isValidMapDataValues(v1: Float, v2: Float): Boolean {
            return v1 != Float.NEGATIVE_INFINITY && v2 != Float.NEGATIVE_INFINITY
        }
    }
}
