/*
 * Wraps a vertex shader whose GLSL source is loaded from a raw resource, and tags two integer
 * fields with ShaderVariable annotations naming the Position and UV attributes.
 */
package cynovik.map.gl.shader.fo

import android.content.Context
import android.opengl.GLES20

class VectorFieldResultVertexShader @Throws(ShaderException::class) constructor(
    context: Context,
    source: String,
    type: Int
) : Shader(context, source, type) {

    @ShaderVariable(name = "Position", type = ShaderVariable.Type.Attribute)
    var attrPosition: Int = 0
        private set

    @ShaderVariable(name = "UV", type = ShaderVariable.Type.Attribute)
    var attributeUV: Int = 0
        private set

    companion object {
        @Throws(ShaderException::class)
        fun create(context: Context, res: Int): VectorFieldResultVertexShader {
            // The whole resource is read into a string using the platform default charset, and use
            // closes the stream even if reading throws.
            val source = context.resources.openRawResource(res).use {
                String(it.readBytes())
            }
            return VectorFieldResultVertexShader(context, source, GLES20.GL_VERTEX_SHADER)
        }
    }
}
