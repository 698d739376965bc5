/*
 * Wraps one GL texture object using the shared GLResource lifecycle: handles come from
 * glGenTextures on construction and go back through glDeleteTextures, and bind selects the texture
 * for a target.
 */
package cynovik.map.gl.base

import android.opengl.GLES20

class GLTexture : GLResource(textureFactory) {
    public companion object {
        private val textureFactory = object : GLResourceFactory {
            override fun createResources(handleBuffer: IntArray, count: Int) {
                GLES20.glGenTextures(count, handleBuffer, 0)
            }

            override fun deleteResources(handleBuffer: IntArray, count: Int) {
                GLES20.glDeleteTextures(count, handleBuffer, 0)
            }
        }
    }

    public fun bind(target: Int) {
        GLES20.glBindTexture(target, handle)
    }
}
