/*
 * Builds an offscreen render target: an RGBA texture of the given size, with linear filtering and
 * edge clamping, attached as the color attachment of a new framebuffer. Construction must run on a
 * thread with a current GL context, and it leaves both the texture and the framebuffer bound.
 * Drawing goes through bindFramebuffer or clear, reading goes through bindTexture, and destroyAll
 * frees both handles.
 */
package cynovik.map.gl.base

import android.opengl.GLES20

class GLTextureFramebuffer(width: Int, height: Int) {
    private val framebuffer: GLFramebuffer
    val texture: GLTexture = GLTexture()

    init {
        this.texture.bind(GLES20.GL_TEXTURE_2D)

        // Set texture properties.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // Clamping stops edge samples from wrapping to the opposite side, and in ES 2.0 it also
        // lets non-power-of-two sizes be complete.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())

        // Generate texture data.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)

        this.framebuffer = GLFramebuffer()
        // Attach the texture to the framebuffer.
        this.framebuffer.bind(GLES20.GL_FRAMEBUFFER)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.texture.handle, 0)
    }

    fun bindFramebuffer(target: Int) {
        this.framebuffer.bind(target)
    }

    fun bindTexture(target: Int) {
        this.texture.bind(target)
    }

    fun clear(r: Float, g: Float, b: Float, a: Float) {
        this.framebuffer.bind(GLES20.GL_FRAMEBUFFER)

        GLES20.glClearColor(r, g, b, a)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
    }

    fun destroyAll() {
        destroyFramebuffer()
        destroyTexture()
    }

    fun destroyFramebuffer() {
        this.framebuffer.deleteResource()
    }

    fun destroyTexture() {
        this.texture.deleteResource()
    }
}
