/*
 * Compiles a shader from source text in the constructor and throws ShaderException with the info
 * log if compilation fails. After a program links, getShaderVariables uses reflection to copy
 * uniform and attribute locations into the subclass fields marked with ShaderVariable.
 */
package cynovik.map.gl.shader.fo

import android.content.Context
import android.opengl.GLES20

/**
 * Loads and stores a shader object.
 */
open class Shader @Throws(ShaderException::class) constructor(context: Context, shaderSourceFile: String, type: Int) {

    // Handle for the shader object.
    var shaderHandle: Int

    /**
     * declaredFields covers only fields declared on the runtime subclass, not inherited ones. Call
     * this only after a successful link, as ShaderProgram.compileProgram does.
     */
    @Throws(ShaderException::class)
    fun getShaderVariables(programHandle: Int) {
        val fields = this.javaClass.declaredFields

        for (f in fields) {
            // Fields without the annotation, such as shaderHandle, are skipped.
            val attr = f.getAnnotation(ShaderVariable::class.java) ?: continue

            try {
                when (attr.type) {
                    ShaderVariable.Type.Uniform  -> {
                        val uniHandle = GLES20.glGetUniformLocation(programHandle, attr.name)
                        // -1 means the name is not an active uniform, which includes one the
                        // compiler removed as unused. Throwing here leaves any fields already
                        // processed holding their new values.
                        if (uniHandle == -1) {
                            throw ShaderException("Failed to get uniform handle for var ${attr.name}")
                        }

                        // Properties with a private setter have private backing fields, so access
                        // must be opened before setInt; the field must be an Int.
                        f.isAccessible = true
                        f.setInt(this, uniHandle)
                    }
                    ShaderVariable.Type.Attribute -> {
                        val attrHandle = GLES20.glGetAttribLocation(programHandle, attr.name)
                        if (attrHandle == -1) {
                            throw ShaderException("Failed to get attribute handle for var ${attr.name}")
                        }

                        f.isAccessible = true
                        f.setInt(this, attrHandle)
                    }
                }
            }
            catch (e: IllegalAccessException) {
                throw ShaderException("Failed to set field for shader var ${attr.name}", e)
            }

        }

    }

    init {
        // create temporaries
        val shaderHandle: Int
        val shaderStatus = IntArray(1)

        // create new shader (could be either VS or FS)
        shaderHandle = GLES20.glCreateShader(type)

        // bind shader source code
        GLES20.glShaderSource(shaderHandle, shaderSourceFile)

        // compile the shader
        GLES20.glCompileShader(shaderHandle)

        // check the compile status
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, shaderStatus, 0)
        // A zero status means compilation failed. The log is read before the handle is deleted,
        // and the property is never assigned because the exception is thrown first.
        if (shaderStatus[0] == 0) {
            val message = GLES20.glGetShaderInfoLog(shaderHandle)
            GLES20.glDeleteShader(shaderHandle)
            throw ShaderException("Shader compile error: $message")
        }

        // store shader handle
        this.shaderHandle = shaderHandle
    }

}
