/*
 * Vertex shader compiled from a raw resource as GL_VERTEX_SHADER that exposes the locations of its
 * Position and UV attributes. The private setters block outside writes, and getShaderVariables
 * sets both fields by reflection after linking.
 */
package cynovik.map.gl.shader.fo

import android.content.Context
import android.opengl.GLES20

class VectorFieldFOFadeVertexShader @Throws(ShaderException::class) constructor(context: Context, source : String, type: Int) : Shader(context, source, type) {

    companion object {
        @Throws(ShaderException::class)
        fun create(context: Context, res: Int): VectorFieldFOFadeVertexShader = VectorFieldFOFadeVertexShader(context, context.resources.openRawResource(res).use { it.readBytes().toString(
            Charsets.UTF_8) }, GLES20.GL_VERTEX_SHADER)
    }

    @ShaderVariable(name = "Position", type = ShaderVariable.Type.Attribute)
    var attrPosition = 0
        private set

    @ShaderVariable(name = "UV", type = ShaderVariable.Type.Attribute)
    var attributeUV = 0
        private set

}
