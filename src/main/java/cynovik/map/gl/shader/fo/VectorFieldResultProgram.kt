/*
 * Pairs VectorFieldResultVertexShader with the result fragment shader and links them during
 * construction. A compile or link failure reaches the caller as ShaderException from this
 * constructor.
 */
package cynovik.map.gl.shader.fo

import android.content.Context
import cynovik.map.R

class VectorFieldResultProgram @Throws(ShaderException::class) constructor(context : Context) : ShaderProgram() {
    var vertexShader = VectorFieldResultVertexShader.create(context, R.raw.vector_field_result_shader_v)
    var fragmentShader = VectorFieldResultFragmentShader.create(context, R.raw.vector_field_result_shader_f)

    init {
        compileProgram(vertexShader, fragmentShader)
    }
}
