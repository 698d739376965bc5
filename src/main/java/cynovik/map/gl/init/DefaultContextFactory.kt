/*
 * Creates EGL contexts for a GLSurfaceView, requesting the configured client version, and destroys
 * them, throwing IllegalStateException when EGL reports a failure.
 */
package cynovik.map.gl.init

import android.opengl.GLSurfaceView

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

private const val EGL_CONTEXT_CLIENT_VERSION: Int = 0x3098

internal class DefaultContextFactory(private val eglContextClientVersion: Int) : GLSurfaceView.EGLContextFactory {

    override fun createContext(egl: EGL10, display: EGLDisplay?, config: EGLConfig?): EGLContext {
        val attrib: IntArray = intArrayOf(EGL_CONTEXT_CLIENT_VERSION, eglContextClientVersion, EGL10.EGL_NONE)
        // A version of zero passes no attribute list, so EGL picks its default; otherwise the list
        // is key, value, then the EGL_NONE terminator.
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                if (eglContextClientVersion != 0) attrib else null)
    }

    override fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
        if (!egl.eglDestroyContext(display, context)) {
            error("eglDestroyContex probleb")
        }
    }
}
