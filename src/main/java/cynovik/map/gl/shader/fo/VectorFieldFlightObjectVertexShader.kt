/*
 * Vertex shader compiled from a raw resource that exposes two attribute locations, Position and
 * RGBA, and two uniform locations, Projection and PointSize. Each field stays 0 until the linking
 * ShaderProgram calls getShaderVariables. If any of these names is not active in the linked
 * program, ShaderException is thrown.
 */
package cynovik.map.gl.shader.fo

import android.content.Context
import android.opengl.GLES20

class VectorFieldFlightObjectVertexShader @Throws(ShaderException::class) constructor(context: Context, source : String, type: Int) : Shader(context, source, type) {

    companion object {
        @Throws(ShaderException::class)
        fun create(context: Context, res: Int): VectorFieldFlightObjectVertexShader = VectorFieldFlightObjectVertexShader(context, context.resources.openRawResource(res).use { it.readBytes().toString(
            Charsets.UTF_8) }, GLES20.GL_VERTEX_SHADER)
    }

    @ShaderVariable(name = "Position", type = ShaderVariable.Type.Attribute)
    var attrPosition = 0
        private set

    @ShaderVariable(name = "RGBA", type = ShaderVariable.Type.Attribute)
    var attributeRGBA = 0
        private set

    @ShaderVariable(name = "Projection", type = ShaderVariable.Type.Uniform)
    var uniformProjection = 0
        private set

    @ShaderVariable(name = "PointSize", type = ShaderVariable.Type.Uniform)
    var uniformPointSize = 0
        private set

}
