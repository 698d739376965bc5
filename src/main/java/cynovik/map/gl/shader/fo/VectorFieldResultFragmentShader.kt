/*
 * Fragment shader compiled from a raw resource with the uniforms TextureFO and Alpha. Their
 * locations are written by reflection after linking, so the shader source must actually use both,
 * or the lookup returns -1 and getShaderVariables throws.
 */
package cynovik.map.gl.shader.fo

import android.content.Context
import android.opengl.GLES20

class VectorFieldResultFragmentShader @Throws(ShaderException::class) constructor(context: Context, source : String, type: Int) : Shader(context, source, type) {

    companion object {
        @Throws(ShaderException::class)
        fun create(context: Context, res: Int) : VectorFieldResultFragmentShader = VectorFieldResultFragmentShader(context, context.resources.openRawResource(res).use { it.readBytes().toString(Charsets.UTF_8) }, GLES20.GL_FRAGMENT_SHADER)
    }

    @ShaderVariable(name = "TextureFO", type = ShaderVariable.Type.Uniform)
    var uniformTextureFO = 0
        private set

    @ShaderVariable(name = "Alpha", type = ShaderVariable.Type.Uniform)
    var uniformAlpha = 0
        private set

}
