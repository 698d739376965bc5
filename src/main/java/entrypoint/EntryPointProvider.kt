package entrypoint

/** Keeps the entry point once it has been looked up. */
class EntryPointProvider {
    var entryPoint: Any? = null
}
