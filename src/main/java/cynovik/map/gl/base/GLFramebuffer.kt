/*
 * Wraps one GL framebuffer object, generated on construction through the shared GLResource path;
 * bind attaches it to a target, and deletion goes through the same factory.
 */
package cynovik.map.gl.base

import android.opengl.GLES20

class GLFramebuffer : GLResource(framebufferFactory) {
    companion object {
        private val framebufferFactory = object : GLResourceFactory {
            override fun createResources(handleBuffer: IntArray, count: Int) {
                GLES20.glGenFramebuffers(count, handleBuffer, 0)
            }

            override fun deleteResources(handleBuffer: IntArray, count: Int) {
                GLES20.glDeleteFramebuffers(count, handleBuffer, 0)
            }
        }
    }

    public fun bind(target: Int) {
        GLES20.glBindFramebuffer(target, handle)
    }
}
