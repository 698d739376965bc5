/*
 * Wraps one GL buffer object: the companion factory generates and deletes handles through GLES20,
 * and bufferData binds before uploading, so callers need not bind first.
 */
package cynovik.map.gl.base

import android.opengl.GLES20

import java.nio.Buffer

class GLBuffer : GLResource(bufferFactory) {
    companion object {
        private val bufferFactory = object : GLResourceFactory {
            override fun createResources(handleBuffer: IntArray, count: Int) {
                GLES20.glGenBuffers(count, handleBuffer, 0)
            }

            override fun deleteResources(handleBuffer: IntArray, count: Int) {
                GLES20.glDeleteBuffers(count, handleBuffer, 0)
            }
        }
    }

    public fun bind(target: Int) {
        GLES20.glBindBuffer(target, handle)
    }

    public fun bufferData(target: Int, size: Int, data: Buffer, usage: Int) {
        bind(target)

        // Rewinding makes the upload start from position zero, wherever earlier writes left the
        // buffer.
        data.rewind()

        GLES20.glBufferData(target, size, data, usage)
    }
}
