/*
 * Compiles a GL ES shader of the given type from source text during construction; create first
 * reads that text from a raw resource, decoded as UTF-8.
 */
package cynovik.map.gl.shader

import android.content.Context
import android.opengl.GLES20

class GLShader(type: Int, source: String) {

    companion object {
        suspend fun create(type: Int, context: Context, res: Int): GLShader = GLShader(type, context.resources.openRawResource(res).use { it.readBytes().toString(Charsets.UTF_8) })
    }

    val shader: Int

    init {
        shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
    }
}
