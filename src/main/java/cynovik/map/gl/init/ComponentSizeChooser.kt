/*
 * Builds an EGL attribute list from the requested sizes and runs eglChooseConfig twice: once to
 * count the matches and once to fetch them. It then walks the configs in the order EGL returned
 * them. The first config whose colour sizes match exactly and whose depth and stencil sizes meet
 * the minimums is chosen. If eglChooseConfig fails, finds no match, or no config passes the check,
 * an IllegalArgumentException is thrown.
 */
package cynovik.map.gl.init

import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

/**
 * Bit for ES 2 rendering, requested through the EGL_RENDERABLE_TYPE pair in spec.
 */
private const val EGL_OPENGL_ES2_BIT = 4

/**
 * Picks the first ES 2 config with exactly the red, green, blue and alpha sizes asked for and at
 * least the depth and stencil sizes.
 */
class ComponentSizeChooser(
    private val redSize: Int,
    private val greenSize: Int,
    private val blueSize: Int,
    private val alphaSize: Int,
    private val depthSize: Int,
    private val stencilSize: Int
) : GLSurfaceView.EGLConfigChooser {

    /**
     * Attribute/value pairs ended by EGL_NONE. eglChooseConfig treats the sizes as minimums, so
     * chooseConfig repeats the exact colour check itself.
     */
    private val spec = intArrayOf(
        EGL10.EGL_RED_SIZE, redSize,
        EGL10.EGL_GREEN_SIZE, greenSize,
        EGL10.EGL_BLUE_SIZE, blueSize,
        EGL10.EGL_ALPHA_SIZE, alphaSize,
        EGL10.EGL_DEPTH_SIZE, depthSize,
        EGL10.EGL_STENCIL_SIZE, stencilSize,
        EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
        EGL10.EGL_NONE
    )

    override fun chooseConfig(egl: EGL10, display: EGLDisplay): EGLConfig {
        val count = IntArray(1)
        // With no array, this first call only stores the number of matching configs in count.
        require(egl.eglChooseConfig(display, spec, null, 0, count)) { "eglChooseConfig failed" }
        require(count[0] > 0) { "No configs match configSpec" }
        val configs = arrayOfNulls<EGLConfig>(count[0])
        // The second call fills the array, now sized to that number of matches.
        require(egl.eglChooseConfig(display, spec, configs, count[0], count)) { "eglChooseConfig#2 failed" }
        // For example, asking for red 5, green 6, blue 5 skips a returned 8-8-8 config and takes
        // the first 5-6-5 config.
        return configs.filterNotNull().firstOrNull { config ->
            attribute(egl, display, config, EGL10.EGL_DEPTH_SIZE) >= depthSize &&
                attribute(egl, display, config, EGL10.EGL_STENCIL_SIZE) >= stencilSize &&
                attribute(egl, display, config, EGL10.EGL_RED_SIZE) == redSize &&
                attribute(egl, display, config, EGL10.EGL_GREEN_SIZE) == greenSize &&
                attribute(egl, display, config, EGL10.EGL_BLUE_SIZE) == blueSize &&
                attribute(egl, display, config, EGL10.EGL_ALPHA_SIZE) == alphaSize
        } ?: throw IllegalArgumentException("No config chosen")
    }

    private fun attribute(egl: EGL10, display: EGLDisplay, config: EGLConfig, attribute: Int): Int {
        val value = IntArray(1)
        // A failed query yields 0, which fails any exact colour size above zero and any minimum
        // above zero.
        return if (egl.eglGetConfigAttrib(display, config, attribute, value)) value[0] else 0
    }
}
