/*
 * Loads both shaders from raw resources and links them. The properties come before init, so the
 * shaders already exist when compileProgram attaches them and fills their annotated fields.
 */
package cynovik.map.gl.shader.fo

import android.content.Context
import cynovik.map.R

class VectorFieldFOFadeProgram @Throws(ShaderException::class) constructor(context : Context) : ShaderProgram() {
    var vertexShader = VectorFieldFOFadeVertexShader.create(context, R.raw.vector_field_fo_fade_shader_v)
    var fragmentShader = VectorFieldFOFadeFragmentShader.create(context, R.raw.vector_field_fo_fade_shader_f)

    init {
        compileProgram(vertexShader, fragmentShader)
    }
}
