package cynovik.map.gl.shader.fo

/** A shader that does not compile or link, or a variable the linked program lacks. */
class ShaderException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
