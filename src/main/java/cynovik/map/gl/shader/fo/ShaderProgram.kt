package cynovik.map.gl.shader.fo

import android.opengl.GLES20

/**
 * Links shaders into program object.
 */
open class ShaderProgram {

    /**
     * Stays -1 until compileProgram links successfully.
     */
    var programHandle = -1
        private set

    /**
     * Links shader program.

     * @throws ShaderException
     */
    @Throws(ShaderException::class)
    fun compileProgram(vararg shaders: Shader) {
        // set temporaries
        val programHandle: Int
        val programLink = IntArray(1)

        // create new program
        programHandle = GLES20.glCreateProgram()

        for (s in shaders) {
            // attach each shader to program
            GLES20.glAttachShader(programHandle, s.shaderHandle)
        }

        // link programs
        GLES20.glLinkProgram(programHandle)

        // check the status of the program link and error check
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, programLink, 0)
        // On failure programHandle keeps its previous value and no variables are bound.
        if (programLink[0] != GLES20.GL_TRUE) {
            val errorMessage = GLES20.glGetProgramInfoLog(programHandle)
            GLES20.glDeleteProgram(programHandle)

            throw ShaderException("Link error: $errorMessage")
        }

        // program link succeeded
        // store handle
        this.programHandle = programHandle

        // Locations exist only for a linked program, so binding runs after the link check and
        // after the handle is stored.
        for (s in shaders) {
            s.getShaderVariables(this.programHandle)
        }

    }

    /**
     * Deletes the program only; the attached shader objects are not deleted here.
     */
    fun destroy() {
        GLES20.glDeleteProgram(programHandle)
    }

    /**
     * Tell the GPU to use this program

     * @see .destroy
     */
    fun useProgram() {
        GLES20.glUseProgram(programHandle)
    }

}
