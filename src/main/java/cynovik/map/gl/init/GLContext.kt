/*
 * Sets up a standalone EGL context with no view. It initializes the default display, lets the
 * supplied chooser pick a config and the factory create a context, then makes that context current
 * against a window surface backed by a SurfaceTexture. Everything happens in the constructor,
 * reached through createContext, and a failed surface step throws RuntimeException after releasing
 * what was already created. Because the context is current on the constructing thread, GL calls
 * belong on that thread, and destroyContext there unbinds it and frees the surface, texture,
 * context and display.
 */
package cynovik.map.gl.init

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

class GLContext private constructor(configChooser: GLSurfaceView.EGLConfigChooser,
                                    private val eglContextFactory: GLSurfaceView.EGLContextFactory) {
    private var egl: EGL10
    private var eglDisplay: EGLDisplay
    private var eglConfig: EGLConfig
    private var eglContext: EGLContext
    private var surfaceTexture: SurfaceTexture
    private var eglSurface: EGLSurface

    companion object {
        fun createContext(configChooser: GLSurfaceView.EGLConfigChooser,
                          eglContextFactory: GLSurfaceView.EGLContextFactory): GLContext {
            return GLContext(configChooser, eglContextFactory)
        }
    }

    init {
        egl = EGLContext.getEGL() as EGL10

        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)

        if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw RuntimeException("Error: eglGetDisplay() Failed " + GLUtils.getEGLErrorString(egl.eglGetError()))
        }

        if (!egl.eglInitialize(eglDisplay, IntArray(2))) {
            throw RuntimeException("Error: eglInitialize() Failed " + GLUtils.getEGLErrorString(egl.eglGetError()))
        }

        eglConfig = configChooser.chooseConfig(egl, eglDisplay)
        eglContext = eglContextFactory.createContext(egl, eglDisplay, eglConfig)
        // The SurfaceTexture gives eglCreateWindowSurface a native window without any on-screen
        // view.
        surfaceTexture = SurfaceTexture(GLES20.GL_TEXTURE0)
        eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, surfaceTexture, null)

        if (eglSurface === EGL10.EGL_NO_SURFACE) {
            val error = egl.eglGetError()
            // The error code is read before cleanup, so the EGL calls made during cleanup cannot
            // overwrite it.
            releaseAfterFailure()
            throw RuntimeException("Error: createWindowSurface() Failed " + GLUtils.getEGLErrorString(error))
        }

        // Hook up the surface we created to OpenGL
        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            val error = egl.eglGetError()
            releaseAfterFailure()
            throw RuntimeException("Can't make current error:  " + error)
        }
    }

    private fun releaseAfterFailure() {
        if (eglSurface !== EGL10.EGL_NO_SURFACE) egl.eglDestroySurface(eglDisplay, eglSurface)
        surfaceTexture.release()
        if (eglContext !== EGL10.EGL_NO_CONTEXT) eglContextFactory.destroyContext(egl, eglDisplay, eglContext)
        egl.eglTerminate(eglDisplay)
    }

    public fun destroyContext() {
        // Unbinding first lets the surface and the context be destroyed right away, instead of
        // being deferred while they are still current.
        egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
        egl.eglDestroySurface(eglDisplay, eglSurface)
        surfaceTexture.release()
        eglContextFactory.destroyContext(egl, eglDisplay, eglContext)
        egl.eglTerminate(eglDisplay)
    }
}
