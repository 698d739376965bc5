/*
 * Builds the vertex and fragment shaders from raw resources and then links them in init.
 * Declaration order makes both properties non-null before compileProgram runs.
 */
package cynovik.map.gl.shader.fo

import android.content.Context
import cynovik.map.R

class VectorFieldFlightObjectProgram @Throws(ShaderException::class) constructor(context : Context) : ShaderProgram() {
    var vertexShader = VectorFieldFlightObjectVertexShader.create(context, R.raw.vector_field_fo_shader_v)
    var fragmentShader = VectorFieldFlightObjectFragmentShader.create(context, R.raw.vector_field_fo_shader_f)

    init {
        compileProgram(vertexShader, fragmentShader)
    }
}
