/*
 * Fragment shader read from a raw resource and compiled as GL_FRAGMENT_SHADER. After the linking
 * program calls getShaderVariables, uniformTexture holds the location of the Texture uniform
 * instead of its initial 0.
 */
package cynovik.map.gl.shader.fo

import android.content.Context
import android.opengl.GLES20

class VectorFieldFlightObjectFragmentShader @Throws(ShaderException::class) constructor(context : Context, source : String, type : Int) : Shader(context, source, type) {

    companion object {
        @Throws(ShaderException::class)
        fun create(context: Context, res: Int) : VectorFieldFlightObjectFragmentShader = VectorFieldFlightObjectFragmentShader(context, context.resources.openRawResource(res).use { it.readBytes().toString(Charsets.UTF_8) }, GLES20.GL_FRAGMENT_SHADER)
    }

    @ShaderVariable(name = "Texture", type = ShaderVariable.Type.Uniform)
    var uniformTexture = 0
        private set

}
