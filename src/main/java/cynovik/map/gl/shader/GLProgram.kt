/*
 * Wraps a GL ES 2.0 program linked from two GLShader objects and looks up uniform and attribute
 * locations by name, caching each result in a map so the driver is queried once per name. GL
 * applies uniform setters and draw calls to the current program, so callers need use() before
 * them, and every call needs a current GL context on the calling thread.
 */
package cynovik.map.gl.shader

import android.opengl.GLES20
import java.nio.Buffer
import java.util.HashMap

open class GLProgram(vertexShader: GLShader, fragmentShader: GLShader) {

    val program = GLES20.glCreateProgram()
    val attributeLocationMap = HashMap<String, Int>()
    val uniformLocationMap = HashMap<String, Int>()

    init {
        GLES20.glAttachShader(program, vertexShader.shader)
        GLES20.glAttachShader(program, fragmentShader.shader)
        GLES20.glLinkProgram(program)
    }

    fun use() = GLES20.glUseProgram(program)

    fun destroy() = GLES20.glDeleteProgram(program)

    /**
     * getOrPut also caches -1, the value GL returns for a name that is not an active uniform, so a
     * miss is never queried again.
     */
    fun uniformLocation(name: String): Int = uniformLocationMap.getOrPut(name) { GLES20.glGetUniformLocation(program, name) }

    fun attributeLocation(name: String): Int = attributeLocationMap.getOrPut(name) { GLES20.glGetAttribLocation(program, name) }

    /**
     * The attribute array is enabled before being pointed at the client-side buffer;
     * disableVertexAttribArray undoes that enable for the same name.
     */
    fun vertexAttribPointer(name: String, size: Int, type: Int, normalized: Boolean, stride: Int, ptr: Buffer) = attributeLocation(name).let {
        GLES20.glEnableVertexAttribArray(it)
        GLES20.glVertexAttribPointer(it, size, type, normalized, stride, ptr)
    }

    fun disableVertexAttribArray(name: String) = GLES20.glDisableVertexAttribArray(attributeLocation(name))

    fun uniformMatrix4fv(name: String, count: Int, transpose: Boolean, value: FloatArray, offset: Int) = GLES20.glUniformMatrix4fv(uniformLocation(name), count,
                                                                                                                                   transpose, value, offset)

    fun uniform4fv(name: String, count: Int, value: FloatArray, offset: Int) = GLES20.glUniform4fv(uniformLocation(name), count, value, offset)

    fun drawArrays(mode: Int, first: Int, count: Int) = GLES20.glDrawArrays(mode, first, count)
}
