package cynovik.map

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Small GL calls on the current context. */
object GLHelper {

    fun maxTextureSize(): Int {
        val size = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0)
        return size[0]
    }

    /** Logs the pending GL error, if any. */
    fun glCheckError() {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) Log.e("GLHelper", "GL error $error")
    }

    /** The RGBA pixels of the bound framebuffer's rectangle as a bitmap (GL's row 0 is the bottom). */
    fun savePixels(x: Int, y: Int, w: Int, h: Int): Bitmap {
        val buffer = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        val pixels = IntArray(w * h)
        buffer.asIntBuffer().get(pixels)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (row in 0 until h) {
            for (col in 0 until w) {
                val abgr = pixels[(h - 1 - row) * w + col]
                val argb = (abgr and 0xff00ff00.toInt()) or ((abgr and 0xff) shl 16) or ((abgr shr 16) and 0xff)
                bitmap.setPixel(col, row, argb)
            }
        }
        return bitmap
    }
}
