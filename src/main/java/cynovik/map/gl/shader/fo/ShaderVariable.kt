package cynovik.map.gl.shader.fo

/**
 * Added for binding shader variables to fields in subclasses of [cynovik.map.gl.shader.fo.Shader]
 */
@Target(AnnotationTarget.FIELD)
annotation class ShaderVariable(val name: String, val type: ShaderVariable.Type) {
    /**
     * Selects whether a field receives a uniform or an attribute location.
     */
    enum class Type {
        Uniform,
        Attribute
    }
}
