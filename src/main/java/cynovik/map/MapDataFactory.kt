/*
 * Turns a downloaded forecast blob into a MapData object. The footer at the end of the bytes is
 * parsed, and the remaining bytes are decoded as an image. That image is reprojected through an
 * offscreen OpenGL ES pass into a square bitmap. The pass runs inside a temporary EGL context that
 * is created and destroyed on each call. It draws QUAD_COUNT horizontal strips whose vertical
 * positions follow the Mercator projection, with a 256-pixel color ramp texture built from the
 * wind or precipitation color cache. The result is split into left and right halves and wrapped,
 * together with the raw pixels, in a layer-specific MapData subclass.
 */
package cynovik.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import cynovik.map.color.PrateMapDataColorCache
import cynovik.map.color.WindMapDataColorCache
import cynovik.map.data.Footer
import cynovik.map.data.LayerType
import cynovik.map.data.MapData
import cynovik.map.data.PrateMapData
import cynovik.map.data.WindMapData
import cynovik.map.gl.base.GLBuffer
import cynovik.map.gl.base.GLTexture
import cynovik.map.gl.base.GLTextureFramebuffer
import cynovik.map.gl.base.buffers.IndexShortBuffer
import cynovik.map.gl.base.buffers.vbuf.Vertex
import cynovik.map.gl.init.ComponentSizeChooser
import cynovik.map.gl.init.DefaultContextFactory
import cynovik.map.gl.init.GLContext
import cynovik.map.gl.shader.GLProgram
import cynovik.map.gl.shader.GLShader
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.tan

/**
 * Upper bound on the side of the square offscreen render; the device limit is used instead when it
 * is smaller.
 */
private const val MAX_TEXTURE_SIZE = 2048
private const val TILE_SIZE = 2.0f
private val PI_4 = PI / 4.0
private val PI2 = PI * 2.0
/**
 * Latitude ±85.051129 is where yFromLatitudeOptimized reaches ±1, so latitudes inside these bounds
 * land inside clip space.
 */
internal val BOUNDS = LatLngBounds(LatLng(-85.051129, -180.0), LatLng(+85.051129, +179.94698))
/**
 * QUAD_COUNT strips of GRID_STEP each give 100 × 0.01 = 1.0, so the strips together cover the
 * forecast texture's v range exactly once.
 */
private const val QUAD_COUNT = 100
private const val GRID_STEP = 0.01f

class MapDataFactory(
    private val context: Context,
    private val windMapDataColorCache: WindMapDataColorCache,
    private val prateMapDataColorCache: PrateMapDataColorCache
) {
    /**
     * The offscreen surface needs 8-bit RGBA so that the transparent clear keeps its alpha when
     * pixels are read back; the flat 2D strips need no depth or stencil buffer.
     */
    private val configChooser = ComponentSizeChooser(
        redSize = 8,
        greenSize = 8,
        blueSize = 8,
        alphaSize = 8,
        depthSize = 0,
        stencilSize = 0
    )
    private val eglContextFactory = DefaultContextFactory(2)

    /**
     * Returns null instead of throwing for any parse, decode, GL or memory failure, including an
     * unsupported layer type, after printing the stack trace. CancellationException is rethrown so
     * that coroutine cancellation still propagates.
     */
    suspend fun createMapData(bytes: ByteArray): MapData? {
        return try {
            createMapDataInternal(bytes)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun createMapDataInternal(bytes: ByteArray): MapData {
        // Footer.create reads the footer from the bytes; its size is then used as the number of
        // trailing bytes to leave out of image decoding.
        val footer = Footer.create(bytes)
        check(footer != null) { "Can't create footer" }

        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size - footer.size)
        check(bitmap != null) { "Can't create forecast bitmap" }

        val rawWidth = bitmap.width
        val rawHeight = bitmap.height

        val rawSize = bitmap.width * bitmap.height
        val rawData = IntArray(rawSize)

        // The raw pixels must be copied before rendering, because loadTexture recycles the bitmap
        // it uploads, so bitmap is unusable after renderForecastOnGLThread.
        bitmap.getPixels(rawData, 0, rawWidth, 0, 0, rawWidth, rawHeight)

        val resultBitmap = renderForecastOnGLThread(footer, bitmap)

        // The rendered image is size × size, so a 2048 × 2048 render splits into two 1024 × 2048
        // halves, left and right.
        val halfWidth = resultBitmap.width shr 1
        val forecastBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, halfWidth, resultBitmap.height)
        val piForecastBitmap = Bitmap.createBitmap(resultBitmap, halfWidth, 0, halfWidth, resultBitmap.height)

        // Wind gets WindMapData and both precipitation types share PrateMapData; any other type
        // throws, which createMapData turns into null.
        val mapData = when (footer.layerType) {
            LayerType.AccumulatedPrate, LayerType.Prate -> {
                PrateMapData(footer, forecastBitmap, piForecastBitmap, rawWidth, rawHeight, rawData)
            }
            LayerType.Wind -> {
                WindMapData(footer, forecastBitmap, piForecastBitmap, rawWidth, rawHeight, rawData)
            }
            else -> error("Wrong layer type!")
        }
        return mapData
    }

    private suspend fun createShader(): GLProgram = GLProgram(
        GLShader.create(GLES20.GL_VERTEX_SHADER, context, R.raw.map_vertex_shader),
        GLShader.create(GLES20.GL_FRAGMENT_SHADER, context, R.raw.map_fragment_shader)
    )

    /**
     * Builds a 256 × 1 ramp where pixel i holds the color for value i × multiplier. Only Wind uses
     * the wind cache; every other layer type goes to the precipitation cache.
     */
    private suspend fun generateColorBitmap(multiplier: Float, layerType: LayerType): Bitmap {
        val bitmap = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888)
        if (layerType == LayerType.Wind) {
            windBitmap(bitmap, multiplier)
        } else {
            prateBitmap(bitmap, multiplier)
        }
        return bitmap
    }

    private suspend fun getColorTexture(multiplier: Float, layerType: LayerType): GLTexture {
        val bitmapColor = generateColorBitmap(multiplier, layerType)
        return loadTexture(bitmapColor)
    }

    /**
     * Linear filtering blends between neighbouring ramp entries, and edge clamping keeps samples
     * at the edges from wrapping. This must run while a GL context is current. It recycles the
     * bitmap, so callers must not use that bitmap afterwards.
     */
    private fun loadTexture(bitmap: Bitmap): GLTexture {
        val texture = GLTexture()
        texture.bind(GLES20.GL_TEXTURE_2D)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        bitmap.recycle()
        return texture
    }

    private fun maxTextureSize(): Int = min(GLHelper.maxTextureSize(), MAX_TEXTURE_SIZE)

    /**
     * With footer.rmax = 51 the multiplier is 0.2, so pixel 10 gets the color for 2.0 and pixel
     * 255 gets the color for rmax itself.
     */
    private fun prateBitmap(bitmap: Bitmap, multiplier: Float) {
        for (i in 0 until 256) {
            val value = i * multiplier
            bitmap.setPixel(i, 0, prateMapDataColorCache.colorForValue(value))
        }
    }

    /**
     * Draws full-width strips placed by Mercator latitude between footer.lat1 and footer.lat2 into
     * the framebuffer. The forecast texture is bound to unit 0 and the color ramp to unit 1 for
     * the shader. The size × size result is then read back into a bitmap.
     */
    private fun renderForecast(
        footer: Footer,
        colorTexture: GLTexture,
        forecastTexture: GLTexture,
        program: GLProgram,
        textureFrameBuffer: GLTextureFramebuffer,
        size: Int
    ): Bitmap {
        GLHelper.glCheckError()

        val south = footer.lat2
        val north = footer.lat1

        val maxOffset = abs(south - BOUNDS.northeast.latitude)
        val minOffset = abs(north - BOUNDS.southwest.latitude)

        // Gives the latitude span of each strip. For example, lat1 = -60 and lat2 = 60 give 1.2
        // degrees, so strip i runs from -60 + 1.2i to -60 + 1.2(i + 1), and strip 99 ends at 60.
        val latRange = (south - north) * GRID_STEP
        val vertexArray = FloatArray(QUAD_COUNT * 24)

        var currentVertex = 0

        // Each strip is a quad of two triangles, every vertex holds x, y, u, v
        for (i in 0 until QUAD_COUNT) {
            val latIndex = i * GRID_STEP

            val u1 = latIndex
            val u2 = u1 + GRID_STEP

            val currentLat = i * latRange + north

            // Negating the projection puts latitude 0 at y 0 and higher latitudes at positive y,
            // which is up in clip space.
            val y1 = -yFromLatitudeOptimized(currentLat.toDouble())
            val y2 = -yFromLatitudeOptimized((currentLat + latRange).toDouble())

            vertexArray[currentVertex++] = -1.0f
            vertexArray[currentVertex++] = y1
            vertexArray[currentVertex++] = 0.0f
            // v falls from 1 at lat1 to 0 at lat2, while u runs from 0 at x = -1 to 1 at x = +1,
            // so each strip samples one full-width band of the forecast texture.
            vertexArray[currentVertex++] = 1.0f - u1

            vertexArray[currentVertex++] = +1.0f
            vertexArray[currentVertex++] = y1
            vertexArray[currentVertex++] = 1.0f
            vertexArray[currentVertex++] = 1.0f - u1

            vertexArray[currentVertex++] = -1.0f
            vertexArray[currentVertex++] = y2
            vertexArray[currentVertex++] = 0.0f
            vertexArray[currentVertex++] = 1.0f - u2

            vertexArray[currentVertex++] = -1.0f
            vertexArray[currentVertex++] = y2
            vertexArray[currentVertex++] = 0.0f
            vertexArray[currentVertex++] = 1.0f - u2

            vertexArray[currentVertex++] = +1.0f
            vertexArray[currentVertex++] = y1
            vertexArray[currentVertex++] = 1.0f
            vertexArray[currentVertex++] = 1.0f - u1

            vertexArray[currentVertex++] = +1.0f
            vertexArray[currentVertex++] = y2
            vertexArray[currentVertex++] = 1.0f
            vertexArray[currentVertex++] = 1.0f - u2
        }

        // Repacks the 2400 floats into 600 interleaved Vertex elements; vertex i takes floats 4i
        // to 4i + 3 as x, y, u and v.
        val vertexBuffer = Vertex.allocateBuffer(vertexArray.size / 4)
        for (i in 0 until QUAD_COUNT * 6) {
            val vertex = vertexBuffer.getElement(i) as Vertex
            vertex[Vertex.Component.x] = vertexArray[i * 4]
            vertex[Vertex.Component.y] = vertexArray[i * 4 + 1]
            vertex[Vertex.Component.u] = vertexArray[i * 4 + 2]
            vertex[Vertex.Component.v] = vertexArray[i * 4 + 3]
        }

        // The vertices are already in triangle order, so the indices are just 0 to 599, well
        // within the unsigned short range.
        val indices = ShortArray(QUAD_COUNT * 6) { it.toShort() }

        val indexBuffer = IndexShortBuffer(indices.size)
        indexBuffer.put(0, indices)

        val vertexBufferObject = GLBuffer()
        vertexBufferObject.bufferData(GLES20.GL_ARRAY_BUFFER, vertexBuffer.sizeInBytes, vertexBuffer.buffer, GLES20.GL_STATIC_DRAW)

        val indexBufferObject = GLBuffer()
        indexBufferObject.bufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer.sizeInBytes, indexBuffer.buffer, GLES20.GL_STATIC_DRAW)

        // The viewport must match the framebuffer size so that clip space -1..1 fills the whole
        // texture.
        GLES20.glViewport(0, 0, size, size)
        program.use()
        textureFrameBuffer.bindFramebuffer(GLES20.GL_FRAMEBUFFER)
        // Clearing to transparent black leaves every row outside the lat1..lat2 span fully
        // transparent in the output.
        textureFrameBuffer.clear(0f, 0f, 0f, 0f)
        vertexBufferObject.bind(GLES20.GL_ARRAY_BUFFER)
        indexBufferObject.bind(GLES20.GL_ELEMENT_ARRAY_BUFFER)

        val sForecastTexture = program.uniformLocation("forecastTexture")
        val sColorTexture = program.uniformLocation("colorTexture")
        GLES20.glUniform1i(sForecastTexture, 0)
        GLES20.glUniform1i(sColorTexture, 1)

        val aPosition = program.attributeLocation("vPosition")
        GLES20.glEnableVertexAttribArray(aPosition)
        // The position is the first two floats of each element, and the stride is the whole
        // element, so UV follows at the offset of u.
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, vertexBuffer.elementSizeInBytes, 0)

        val aUV = program.attributeLocation("UV")
        GLES20.glEnableVertexAttribArray(aUV)
        GLES20.glVertexAttribPointer(
            aUV, 2, GLES20.GL_FLOAT, false,
            vertexBuffer.elementSizeInBytes, Vertex.getComponentOffsetInBytes(Vertex.Component.u)
        )

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        forecastTexture.bind(GLES20.GL_TEXTURE_2D)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        colorTexture.bind(GLES20.GL_TEXTURE_2D)

        // Draws all 200 triangles from the bound index buffer, starting at byte offset 0.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.size, GLES20.GL_UNSIGNED_SHORT, 0)
        GLHelper.glCheckError()
        GLES20.glUseProgram(0)

        // Pixels are read while the offscreen framebuffer is still bound; unbinding it first would
        // read the default surface instead.
        val bitmap = GLHelper.savePixels(0, 0, size, size)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        return bitmap
    }

    /**
     * Creates a fresh EGL context for this single render and destroys it in finally, even when a
     * step throws. Every GL object here must be created after the context exists and used before
     * it is destroyed.
     */
    private suspend fun renderForecastOnGLThread(footer: Footer, forecastBitmap: Bitmap): Bitmap {
        GLContext.createContext(configChooser, eglContextFactory).apply {
            try {
            val program = createShader()
            val maxSize = maxTextureSize()
            val textureFrameBuffer = GLTextureFramebuffer(maxSize, maxSize)
            // Dividing by 255 maps ramp pixel 255 to rmax, so the ramp covers values 0 to rmax.
            val multiplier = footer.rmax / 255f
            val colorTexture = getColorTexture(multiplier, footer.layerType)
            val forecastTexture = loadTexture(forecastBitmap)
            val bitmap = renderForecast(footer, colorTexture, forecastTexture, program, textureFrameBuffer, maxSize)
            colorTexture.deleteResource()
            textureFrameBuffer.destroyAll()
            program.destroy()
            return bitmap
            } finally {
                destroyContext()
            }
        }
    }

    /**
     * Fills the same 256-entry ramp as prateBitmap, but with colors from the wind cache.
     */
    private fun windBitmap(bitmap: Bitmap, multiplier: Float) {
        for (i in 0 until 256) {
            val value = i * multiplier
            bitmap.setPixel(i, 0, windMapDataColorCache.colorForValue(value))
        }
    }

    // Mercator projection of a latitude in degrees onto [-1, 1]
    private fun yFromLatitudeOptimized(lat: Double): Float {
        // This reduces to -ln(tan(lat/2 + π/4)) / π. Latitude 0 gives 0, 85.051129 gives -1
        // because the log term equals π, and -85.051129 gives +1; latitudes outside BOUNDS fall
        // outside [-1, 1].
        return (((PI - ln(tan(Math.toRadians(lat) / 2.0 + PI_4))) * (1.0 / PI)) - 1.0).toFloat()
    }

}
