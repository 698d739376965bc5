/*
 * Holds its EGL settings and renderer in fields that can be set before the surface exists. A
 * render thread starts only when a surface and a renderer are both present and no thread is
 * running, from onSurfaceTextureAvailable or onResume. The thread owns the EGL display, context
 * and window surface from creation to teardown, and reads paused, renderMode and the surface size
 * from the view. onPause, surface destruction and detachment stop it by clearing running and
 * joining, so the caller waits until the context is destroyed.
 */
package cynovik.map.gl.base

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.TextureView
import cynovik.map.gl.init.ComponentSizeChooser
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10

/**
 * GLSurfaceView's job on a TextureView: once the view's surface exists and a renderer is set, a
 * render thread makes an EGL context on it and calls the Renderer (continuously when the render mode
 * is 1, else once per change). init() runs from the constructors and is where subclasses set it up.
 */
open class GLTextureView : TextureView, TextureView.SurfaceTextureListener {

    /**
     * The render thread calls onSurfaceCreated once after making its context current, then
     * onSurfaceChanged on each size change, then onDrawFrame for each frame, all on that thread.
     */
    interface Renderer {
        fun onSurfaceCreated(unused: GL10, config: EGLConfig)
        fun onSurfaceChanged(unused: GL10, width: Int, height: Int)
        fun onDrawFrame(unused: GL10)
    }

    /**
     * The thread reads this and configChooser only when it creates its context, so changes made
     * after a thread starts apply only to the next thread.
     */
    private var clientVersion = 2
    private var configChooser: GLSurfaceView.EGLConfigChooser? = null
    private var preserveContextOnPause = false
    private var glRenderer: Renderer? = null
    /**
     * Mode 1 draws a frame on every loop pass. Any other value draws once after each size change
     * and then idles.
     */
    private var renderMode = 1
    private var thread: RenderThread? = null
    /**
     * Volatile because the render thread reads it on each pass. While it is set, the thread sleeps
     * instead of drawing but keeps its context.
     */
    @Volatile private var paused = false
    private var surface: SurfaceTexture? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    /**
     * A null context fails at once on the !!, before the superclass receives it.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?) : super(context!!) {
        init()
    }

    /**
     * Registers the view as its own surface listener. A subclass that overrides this must call
     * super or set the listener itself, or the surface callbacks never arrive and no thread
     * starts.
     */
    open fun init() {
        surfaceTextureListener = this
    }

    fun setEGLContextClientVersion(version: Int) {
        clientVersion = version
    }

    fun setEGLConfigChooser(red: Int, green: Int, blue: Int, alpha: Int, depth: Int, stencil: Int) {
        configChooser = ComponentSizeChooser(red, green, blue, alpha, depth, stencil)
    }

    fun setPreserveEGLContextOnPause(preserve: Boolean) {
        preserveContextOnPause = preserve
    }

    /**
     * Takes effect only when a thread starts; a running thread keeps the renderer it was started
     * with.
     */
    fun setRenderer(renderer: Renderer?) {
        glRenderer = renderer
    }

    fun setRenderMode(mode: Int) {
        renderMode = mode
    }

    /**
     * With context preservation on, the thread keeps running and only stops drawing. With it off,
     * the thread and its EGL context are torn down, and onResume builds new ones, calling
     * onSurfaceCreated again.
     */
    fun onPause() {
        paused = true
        if (!preserveContextOnPause) stopThread()
    }

    fun onResume() {
        paused = false
        startThreadIfReady()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        this.surface = surface
        surfaceWidth = width
        surfaceHeight = height
        startThreadIfReady()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        // The thread sees this on its next pass and calls onSurfaceChanged with the new size
        // before drawing. With no thread running, the size is just stored for the next one.
        thread?.sizeChanged = true
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        stopThread()
        this.surface = null
        // Returning true tells TextureView it may release the texture, since the thread no longer
        // draws into it.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onDetachedFromWindow() {
        stopThread()
        super.onDetachedFromWindow()
    }

    /**
     * Needs both a surface and a renderer, and runs at most one thread. For example, calling
     * setRenderer after the surface exists starts nothing until onResume runs or a new surface
     * arrives.
     */
    private fun startThreadIfReady() {
        val surface = surface ?: return
        val renderer = glRenderer ?: return
        if (thread != null) return
        thread = RenderThread(surface, renderer).also { it.start() }
    }

    private fun stopThread() {
        thread?.running = false
        // Blocks the calling thread until the loop sees running is false and has destroyed its
        // surface and context. That can take up to one 16 ms sleep or one frame.
        thread?.join()
        thread = null
    }

    private inner class RenderThread(
        private val surfaceTexture: SurfaceTexture,
        private val renderer: Renderer
    ) : Thread("GLTextureView") {
        @Volatile var running = true
        /**
         * Starts true, so the first pass calls onSurfaceChanged with the size known at that
         * moment, before the first frame.
         */
        @Volatile var sizeChanged = true

        override fun run() {
            val egl = EGLContext.getEGL() as EGL10
            val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
            egl.eglInitialize(display, IntArray(2))
            // Without a chooser set, it asks for 8-bit RGBA with a 16-bit depth buffer and no
            // stencil.
            val config = (configChooser ?: ComponentSizeChooser(8, 8, 8, 8, 16, 0)).chooseConfig(egl, display)
            // The attribute list names the GLES client version to create and ends with EGL_NONE.
            // The version is 2 unless setEGLContextClientVersion changed it.
            val context = egl.eglCreateContext(
                display, config, EGL10.EGL_NO_CONTEXT,
                intArrayOf(EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE)
            )
            val eglSurface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null)
            // Binding the context and surface to this thread is what lets the renderer's GL calls
            // below draw into this surface.
            egl.eglMakeCurrent(display, eglSurface, eglSurface, context)
            val gl = context.gl as GL10
            renderer.onSurfaceCreated(gl, config)
            var drawn = false
            while (running) {
                if (sizeChanged) {
                    sizeChanged = false
                    drawn = false
                    renderer.onSurfaceChanged(gl, surfaceWidth, surfaceHeight)
                }
                // For example, with render mode 0 the first pass draws and sets drawn. Later
                // passes each sleep about 16 ms until a size change clears drawn.
                if (!paused && (renderMode == 1 || !drawn)) {
                    renderer.onDrawFrame(gl)
                    egl.eglSwapBuffers(display, eglSurface)
                    drawn = true
                } else {
                    sleep(16)
                }
            }
            // Runs only after the loop ends. It unbinds the context from this thread before
            // destroying the surface and the context.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
            egl.eglDestroySurface(display, eglSurface)
            egl.eglDestroyContext(display, context)
        }
    }

    private companion object {
        /**
         * The EGL attribute key for the GLES client version, which EGL10 does not define as a
         * constant.
         */
        const val EGL_CONTEXT_CLIENT_VERSION = 0x3098
    }
}
