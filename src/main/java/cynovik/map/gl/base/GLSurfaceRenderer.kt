/*
 * Draws a set of moving particles onto a GL surface, accumulating them over frames in two
 * off-screen texture framebuffers that swap roles every frame. Each onDrawFrame first takes, under
 * requestLock, the provider and refresh flag posted by setDataProvider or onSurfaceChanged. It
 * then draws the particles into one framebuffer, runs a full-screen fade pass into the other,
 * composites that one to the screen with a fade-in alpha, and finally moves the particles for the
 * next frame. Particle positions, colours and ages live in foVertices and steps and are uploaded
 * to a GL buffer each frame. onSurfaceCreated builds the programs, sprite texture and quad
 * buffers, and onSurfaceChanged must follow it to set the viewport, projection and framebuffers
 * before any frame with a provider.
 */
package cynovik.map.gl.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix

import java.util.Random

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

import cynovik.map.gl.base.buffers.IndexShortBuffer
import cynovik.map.gl.base.buffers.vbuf.Vertex
import cynovik.map.gl.base.buffers.vbuf.VertexBuffer
import cynovik.map.gl.shader.fo.ShaderException
import cynovik.map.gl.shader.fo.VectorFieldFOFadeProgram
import cynovik.map.gl.shader.fo.VectorFieldFlightObjectProgram
import cynovik.map.gl.shader.fo.VectorFieldResultProgram

/**
 * foCount fixes the particle count for the renderer's lifetime, since every per-particle array is
 * sized from it in init; scale goes to the shader as the point size.
 */
class GLSurfaceRenderer(
    private var context: Context?,
    private val foCount: Int,
    private val scale: Float
) : GLTextureView.Renderer {
    /**
     * Lifetime in frames: a particle is re-seeded once its step counter reaches this, and the
     * first third of it (about 132 frames) is the fade-in window in setVertexAlphaForIndex.
     */
    private val flightObjectMaxLifeSteps = 400
    private val random = Random()
    private var lastFrameTimestamp: Long = 0
    /**
     * Set in onSurfaceChanged with top 0 and bottom equal to the height, so the top < bottom
     * branches in moveFOVertices are the ones taken.
     */
    private var viewportTop = 0.0
    private var viewportLeft = 0.0
    private var viewportRight = 0.0
    private var viewportBottom = 0.0
    private var backingWidth = 0
    private var backingHeight = 0
    private val projectionMatrix = FloatArray(16)
    /**
     * requestDataProvider is written by setDataProvider under requestLock; dataProvider is the
     * copy taken at the start of each frame and used by all drawing and particle code.
     */
    private var requestDataProvider: GLDataProvider? = null
    private var dataProvider: GLDataProvider? = null
    /**
     * Set when a shader program fails to build; onDrawFrame then only clears the screen.
     */
    private var initFailed = false
    /**
     * Once true it is never cleared, so later refresh requests do not re-seed the particles.
     */
    private var isFlightObjectsInitialized = false
    private var avgFrameTimeCount = 0
    private var avgFrameTime: Long = 0
    /**
     * Guards requestDataProvider and requestRefresh between the caller of setDataProvider and the
     * GL thread.
     */
    private val requestLock = Any()
    /**
     * Age of each particle in frames, compared against flightObjectMaxLifeSteps.
     */
    private val steps: IntArray
    private val foVertices: VertexBuffer
    private val fullScreenIndices: IndexShortBuffer
    private val fullScreenVertices: VertexBuffer
    private var foVertexBuffer: GLBuffer? = null
    private var foProgram: VectorFieldFlightObjectProgram? = null
    private var foFadeProgram: VectorFieldFOFadeProgram? = null
    private var foTexture: GLTexture? = null
    private var foFramebuffer1: GLTextureFramebuffer? = null
    private var foFramebuffer2: GLTextureFramebuffer? = null
    private var resultProgram: VectorFieldResultProgram? = null
    private var fullScreenVertexBuffer: GLBuffer? = null
    private var fullScreenIndexBuffer: GLBuffer? = null
    /**
     * Per-frame increase of resultAlpha: starting from 0 it reaches the full 1 after about ten
     * drawn frames.
     */
    private val resultAlphaStep = 0.1f
    /**
     * Its parity selects which framebuffer receives points and which is composited; it is
     * incremented once per rendered frame.
     */
    private var renderStep = 0
    private var resultAlpha = 0f
    private var requestRefresh = false

    /**
     * Written by setGlobalAlpha without the lock, so it is volatile to make the new value visible
     * to the next frame.
     */
    @Volatile
    private var globalAlpha = 0f

    /**
     * Only CPU-side buffers are allocated here; GL objects need a context and are created in
     * onSurfaceCreated.
     */
    init {
        steps = IntArray(foCount)
        foVertices = Vertex.allocateBuffer(foCount)
        fullScreenVertices = Vertex.allocateBuffer(6)
        fullScreenIndices = IndexShortBuffer(6)
        initFullScreenVertices()
    }

    /**
     * Builds the sprite for each point: a white anti-aliased circle of radius 8 centred in a 32 by
     * 32 transparent bitmap, so a point shows as a disc filling the middle half of its square.
     */
    private fun createFOTexture(): GLTexture {
        val resolution = 32
        val bitmap = Bitmap.createBitmap(
            resolution,
            resolution,
            Bitmap.Config.ARGB_8888
        )
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = Color.WHITE
        val c = Canvas(bitmap)
        c.drawCircle(resolution / 2f, resolution / 2f, resolution / 4f, p)
        val t = GLTexture()
        t.bind(GLES20.GL_TEXTURE_2D)
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE.toFloat()
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE.toFloat()
        )
        // texImage2D copies the pixels into the bound GL texture, so the bitmap can be recycled
        // right after.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        bitmap.recycle()
        return t
    }

    /**
     * Gives each particle a random age below 400 so expirations are spread over frames instead of
     * all at once. The age is set after setRandomVertexForIndex, which zeroes it, and before the
     * alpha is computed from it.
     */
    private fun generateInitialFlightObjects() {
        if (isFlightObjectsInitialized) return
        for (i in 0 until foCount) {
            setRandomVertexForIndex(i)
            steps[i] = random.nextInt(flightObjectMaxLifeSteps)
            setVertexAlphaForIndex(i)
        }
        isFlightObjectsInitialized = true
    }

    /**
     * Two triangles covering clip space from -1 to 1, each corner paired with texture coordinates
     * 0 or 1, e.g. (1,-1) samples (1,0); the indices are simply 0 to 5 and are drawn by the fade
     * and result passes.
     */
    private fun initFullScreenVertices() {
        val vertices = floatArrayOf(
            1f, -1f, 1f, 0f,
            -1f, -1f, 0f, 0f,
            1f, 1f, 1f, 1f,
            -1f, -1f, 0f, 0f,
            1f, 1f, 1f, 1f,
            -1f, 1f, 0f, 1f
        )
        for (i in 0..5) {
            val v = fullScreenVertices.getElement(i)
            v[Vertex.Component.x] = vertices[i * 4]
            v[Vertex.Component.y] = vertices[i * 4 + 1]
            v[Vertex.Component.u] = vertices[i * 4 + 2]
            v[Vertex.Component.v] = vertices[i * 4 + 3]
        }
        fullScreenIndices
            .put(0, shortArrayOf(0, 1, 2, 3, 4, 5))
    }

    /**
     * Runs after the frame is drawn, so its changes are uploaded by the next renderFOPoints. The
     * provider is handed the whole buffer first; then each particle is re-seeded when it reaches
     * its lifetime or lies more than a tenth of the viewport outside it, and survivors get a fresh
     * alpha and one more step.
     */
    private fun moveFOVertices() {
        val left = viewportLeft
        val right = viewportRight
        val top = viewportTop
        val bottom = viewportBottom
        val deltaX = (right - left) / 10f
        val deltaY = (top - bottom) / 10f
        dataProvider!!.getNewVertices(foVertices, foCount)
        // Bounded by both counts so that a buffer with fewer elements than foCount is never
        // indexed past its end.
        for (i in 0 until Math.min(foVertices.numElements, foCount)) {
            if (steps[i] >= flightObjectMaxLifeSteps) {
                steps[i] = 0
                setRandomVertexForIndex(i)
            }
            val x = foVertices.getX(i)
            val y = foVertices.getY(i)

            // A tenth of the width beyond each side is tolerated: with left 0 and right 1000, an x
            // below -100 or above 1100 triggers a re-seed.
            if (right > left && (x < left - deltaX || x > right + deltaX)) {
                setRandomVertexForIndex(i)
                continue
            }
            if (right < left && (x > left - deltaX || x < right + deltaX)) {
                setRandomVertexForIndex(i)
                continue
            }
            if (top > bottom && (y < bottom - deltaY || y > top + deltaY)) {
                setRandomVertexForIndex(i)
                continue
            }
            // Taken after onSurfaceChanged, where top is 0 and bottom is the height; deltaY is
            // then negative, so for height 2000 a y above 2200 or below -200 triggers a re-seed.
            if (top < bottom && (y > bottom - deltaY || y < top + deltaY)) {
                setRandomVertexForIndex(i)
                continue
            }
            setVertexAlphaForIndex(i)
            steps[i]++
        }
    }

    /**
     * Full-screen pass that reads the framebuffer just drawn by renderFOPoints and writes into the
     * other, which is cleared first: on even steps it reads 1 and writes 2, on odd steps the
     * reverse. Blending left on by renderFOPoints still applies, and because the target is cleared
     * to zero the output lands as 0.99 of the shader colour.
     */
    private fun renderFOFade() {
        foFadeProgram!!.useProgram()
        if (renderStep % 2 == 0) foFramebuffer2!!.bindFramebuffer(GLES20.GL_FRAMEBUFFER) else foFramebuffer1!!.bindFramebuffer(
            GLES20.GL_FRAMEBUFFER
        )
        fullScreenVertexBuffer!!.bind(GLES20.GL_ARRAY_BUFFER)
        fullScreenIndexBuffer!!.bind(GLES20.GL_ELEMENT_ARRAY_BUFFER)
        GLES20.glEnableVertexAttribArray(foFadeProgram!!.vertexShader!!.attrPosition)
        GLES20.glVertexAttribPointer(
            foFadeProgram!!.vertexShader!!.attrPosition, 2, GLES20.GL_FLOAT, false,
            fullScreenVertices.elementSizeInBytes, 0
        )
        GLES20.glEnableVertexAttribArray(foFadeProgram!!.vertexShader!!.attributeUV)
        GLES20.glVertexAttribPointer(
            foFadeProgram!!.vertexShader!!.attributeUV, 2, GLES20.GL_FLOAT, false,
            fullScreenVertices.elementSizeInBytes,
            Vertex.getComponentOffsetInBytes(Vertex.Component.u)
        )
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        val f = if (renderStep % 2 == 0) foFramebuffer1 else foFramebuffer2
        f!!.bindTexture(GLES20.GL_TEXTURE_2D)
        GLES20.glUniform1i(foFadeProgram!!.fragmentShader!!.uniformTexture, 0)
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glViewport(0, 0, backingWidth, backingHeight)
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, 0)
        GLES20.glUseProgram(0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    /**
     * Draws every particle as a textured point into the framebuffer the previous frame's fade
     * wrote, so new points build up on top of that output. The source is weighted by 1 minus the
     * constant alpha 0.01, i.e. 0.99, and the existing pixel by 1 minus the point's alpha, so an
     * opaque point almost replaces what lies below while a faint one mostly keeps it.
     */
    private fun renderFOPoints() {
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_ONE_MINUS_CONSTANT_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glBlendColor(0.0f, 0.0f, 0.0f, 0.01f)
        // The two framebuffers swap roles on every render step
        if (renderStep % 2 == 0) foFramebuffer1!!.bindFramebuffer(GLES20.GL_FRAMEBUFFER) else foFramebuffer2!!.bindFramebuffer(
            GLES20.GL_FRAMEBUFFER
        )
        foProgram!!.useProgram()
        // The whole CPU buffer is re-uploaded every frame, because moveFOVertices changes it only
        // on the CPU side.
        foVertexBuffer!!.bufferData(
            GLES20.GL_ARRAY_BUFFER, foVertices.sizeInBytes,
            foVertices.buffer, GLES20.GL_STATIC_DRAW
        )
        // Clears the element buffer binding left by the fade or result pass; points are drawn with
        // glDrawArrays, not indices.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)
        GLES20.glEnableVertexAttribArray(foProgram!!.vertexShader!!.attrPosition)
        GLES20.glVertexAttribPointer(
            foProgram!!.vertexShader!!.attrPosition, 2, GLES20.GL_FLOAT, false,
            foVertices.elementSizeInBytes, 0
        )
        GLES20.glEnableVertexAttribArray(foProgram!!.vertexShader!!.attributeRGBA)
        GLES20.glVertexAttribPointer(
            foProgram!!.vertexShader!!.attributeRGBA, 4, GLES20.GL_FLOAT, false,
            foVertices.elementSizeInBytes,
            Vertex.getComponentOffsetInBytes(Vertex.Component.r)
        )
        // projectionMatrix is the ortho matrix from onSurfaceChanged, so particle x and y are in
        // viewport pixels.
        GLES20.glUniformMatrix4fv(
            foProgram!!.vertexShader!!.uniformProjection, 1, false,
            projectionMatrix, 0
        )
        GLES20.glUniform1f(foProgram!!.vertexShader!!.uniformPointSize, scale)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        foTexture!!.bind(GLES20.GL_TEXTURE_2D)
        GLES20.glUniform1i(foProgram!!.fragmentShader!!.uniformTexture, 0)
        GLES20.glViewport(0, 0, backingWidth, backingHeight)
        GLES20.glDrawArrays(
            GLES20.GL_POINTS,
            0,
            foCount
        )
        GLES20.glUseProgram(0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    /**
     * Composites the framebuffer just written by renderFOFade onto the screen, replacing what is
     * there (blend ONE, ZERO), with an alpha of resultAlpha times globalAlpha.
     */
    private fun renderTexturesForFramebuffer() {
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(
            GLES20.GL_ONE,
            GLES20.GL_ZERO
        )
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glViewport(0, 0, backingWidth, backingHeight)
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        GLES20.glDepthFunc(GLES20.GL_NOTEQUAL)
        resultProgram!!.useProgram()
        fullScreenVertexBuffer!!.bind(GLES20.GL_ARRAY_BUFFER)
        fullScreenIndexBuffer!!.bind(GLES20.GL_ELEMENT_ARRAY_BUFFER)
        GLES20.glEnableVertexAttribArray(resultProgram!!.vertexShader!!.attrPosition)
        GLES20.glVertexAttribPointer(
            resultProgram!!.vertexShader!!.attrPosition, 2, GLES20.GL_FLOAT, false,
            fullScreenVertices.elementSizeInBytes, 0
        )
        GLES20.glEnableVertexAttribArray(resultProgram!!.vertexShader!!.attributeUV)
        GLES20.glVertexAttribPointer(
            resultProgram!!.vertexShader!!.attributeUV, 2, GLES20.GL_FLOAT, false,
            fullScreenVertices.elementSizeInBytes,
            Vertex.getComponentOffsetInBytes(Vertex.Component.u)
        )
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        if (renderStep % 2 == 0) foFramebuffer2!!.bindTexture(GLES20.GL_TEXTURE_2D) else foFramebuffer1!!.bindTexture(
            GLES20.GL_TEXTURE_2D
        )
        GLES20.glUniform1i(resultProgram!!.fragmentShader!!.uniformTextureFO, 0)
        // The uniform gets the value before this frame's increment, so the first frame after a
        // reset uses factor 0, then 0.1, 0.2 and so on, and the clamp holds it at 1.
        GLES20.glUniform1f(resultProgram!!.fragmentShader!!.uniformAlpha, resultAlpha * globalAlpha)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        resultAlpha += resultAlphaStep
        if (resultAlpha > 1) resultAlpha = 1f
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, 0)
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glUseProgram(0)
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    /**
     * rx and ry fall in [0, 1.1988], and the shift by a tenth of the span places a point from a
     * tenth before the viewport start to just under 1.1 spans past it. For left 0 and right 1000
     * that gives x from -100 to 1098.8, inside the band that moveFOVertices keeps.
     */
    private fun setRandomVertexForIndex(idx: Int) {
        val left = viewportLeft
        val right = viewportRight
        val top = viewportTop
        val bottom = viewportBottom
        val rx = random.nextInt(1000) / 1000f * 1.2f
        val ry = random.nextInt(1000) / 1000f * 1.2f
        foVertices.setXY(
            idx,
            (rx * (right - left) + left - (right - left) / 10.0).toFloat(),
            (ry * (top - bottom) + bottom - (top - bottom) / 10.0).toFloat()
        )
        // Colour is reset to white and age to 0 before the provider sees the vertex, and alpha is
        // computed last from that state.
        foVertices.setRGB(idx, 1.0f, 1.0f, 1.0f)
        steps[idx] = 0
        dataProvider!!.getVertexForFieldPoint(foVertices, idx)
        setVertexAlphaForIndex(idx)
    }

    /**
     * Alpha is a fade-in over the first third of the life, damped when the (u, v) magnitude is
     * small. At step 66 of 400 the fade-in is 0.495; a magnitude of 1 scales it by 0.1 to 0.0495,
     * while a magnitude of 2 or more leaves it unchanged. The result is clamped to [0, 1].
     */
    private fun setVertexAlphaForIndex(idx: Int) {
        val percent = steps[idx].toFloat() / flightObjectMaxLifeSteps
        val alphaIn = if (percent < 0.33f) percent * 3 else 1.0f
        val u = foVertices.getU(idx)
        val v = foVertices.getV(idx).toDouble()
        val alphaMag = sqrt(v * v + u * u).toFloat()
        var alphaOut = alphaIn
        if (alphaMag < 2.0f) alphaOut = alphaIn * (alphaMag / 10f)
        alphaOut = max(0.0f, min(1.0f, alphaOut))
        foVertices.setA(idx, alphaOut)
    }

    /**
     * Read on each composited frame as a multiplier on the output alpha.
     */
    fun setGlobalAlpha(mapOverlayAlpha: Float) {
        globalAlpha = mapOverlayAlpha
    }

    /**
     * Dropping the provider references makes later onDrawFrame calls skip rendering; each GL
     * buffer, framebuffer and the sprite texture is released only if it was created.
     */
    fun destroy() {
        context = null
        dataProvider = null
        requestDataProvider = null
        if (fullScreenIndexBuffer != null) fullScreenIndexBuffer!!.deleteResource()
        if (fullScreenVertexBuffer != null) fullScreenVertexBuffer!!.deleteResource()
        if (foVertexBuffer != null) foVertexBuffer!!.deleteResource()
        if (foFramebuffer1 != null) foFramebuffer1!!.destroyAll()
        if (foFramebuffer2 != null) foFramebuffer2!!.destroyAll()
        if (foTexture != null) foTexture!!.deleteResource()
    }

    /**
     * The provider and refresh flag are taken under the lock at the start, so a setDataProvider
     * call takes effect on a frame boundary. Without a provider, or after a shader failure,
     * resultAlpha is reset so the output fades in again once drawing resumes.
     */
    override fun onDrawFrame(unused: GL10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        var shouldRender = false
        var needGenerateOF = false
        synchronized(requestLock) {
            this.dataProvider = requestDataProvider
            shouldRender = dataProvider != null && !initFailed
            if (shouldRender) {
                needGenerateOF = requestRefresh
                requestRefresh = false
            } else {
                resultAlpha = 0f
            }
        }
        if (shouldRender) {
            // needGenerateOF only matters for the first seeding, because
            // isFlightObjectsInitialized stays true afterwards.
            if (needGenerateOF) generateInitialFlightObjects()
            // The order matters: points into one framebuffer, fade into the other, composite that
            // one, then move particles for the next frame; renderStep's parity ties all three
            // passes to the same pair of buffers.
            renderFOPoints()
            renderFOFade()
            renderTexturesForFramebuffer()
            moveFOVertices()
            renderStep++
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }
        // Sums ten frame intervals and then resets; the first frame has no previous timestamp and
        // is skipped.
        val now = System.currentTimeMillis()
        if (lastFrameTimestamp != 0L) {
            avgFrameTime += now - lastFrameTimestamp
            avgFrameTimeCount++
            if (avgFrameTimeCount >= 10) {
                avgFrameTime = 0
                avgFrameTimeCount = 0
            }
        }
        lastFrameTimestamp = now
    }

    /**
     * Sets up pixel coordinates with y growing downward (top 0, bottom height), rebuilds both
     * framebuffers at the new size cleared to transparent, and flags a refresh for the next frame.
     */
    override fun onSurfaceChanged(unused: GL10, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        backingWidth = width
        backingHeight = height
        viewportTop = 0.0
        viewportLeft = 0.0
        viewportRight = width.toDouble()
        viewportBottom = height.toDouble()
        foFramebuffer1?.destroyAll()
        foFramebuffer2?.destroyAll()
        foFramebuffer1 = GLTextureFramebuffer(width, height).also {
            it.clear(0.0f, 0.0f, 0.0f, 0.0f)
        }
        foFramebuffer2 = GLTextureFramebuffer(backingWidth, backingHeight).also {
            it.clear(0.0f, 0.0f, 0.0f, 0.0f)
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        Matrix.orthoM(
            projectionMatrix, 0, viewportLeft.toFloat(),
            viewportRight.toFloat(), viewportBottom.toFloat(), viewportTop.toFloat(), -1.0f, 1.0f
        )
        synchronized(requestLock) {
            requestRefresh = true
        }
    }

    /**
     * A ShaderException only sets initFailed; the texture and quad buffers are still created. The
     * framebuffers are dropped here and rebuilt in onSurfaceChanged, which has to run before any
     * frame with a provider, since the draw passes dereference them.
     */
    override fun onSurfaceCreated(unused: GL10, config: EGLConfig) {
        GLES20.glClearColor(0.0f, 0.5f, 0.0f, 0.5f)
        try {
            resultProgram = VectorFieldResultProgram(context!!)
            foFadeProgram = VectorFieldFOFadeProgram(context!!)
            foProgram = VectorFieldFlightObjectProgram(context!!)
        } catch (e: ShaderException) {
            initFailed = true
        }
        foTexture = createFOTexture()
        foVertexBuffer = GLBuffer()
        fullScreenVertexBuffer = GLBuffer()
        fullScreenVertexBuffer!!.bufferData(
            GLES20.GL_ARRAY_BUFFER, fullScreenVertices.sizeInBytes,
            fullScreenVertices.buffer, GLES20.GL_STATIC_DRAW
        )
        fullScreenIndexBuffer = GLBuffer()
        fullScreenIndexBuffer!!.bufferData(
            GLES20.GL_ELEMENT_ARRAY_BUFFER, fullScreenIndices.sizeInBytes,
            fullScreenIndices.buffer, GLES20.GL_STATIC_DRAW
        )
        foFramebuffer1 = null
        foFramebuffer2 = null
    }


    /**
     * Can be called from another thread; the new provider is picked up by the next onDrawFrame,
     * and null stops drawing and resets the fade-in.
     */
    fun setDataProvider(dataProvider: GLDataProvider?) {
        synchronized(requestLock) {
            requestDataProvider = dataProvider
            requestRefresh = true
        }
    }
}
