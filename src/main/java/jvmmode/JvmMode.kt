package jvmmode

/** Library-internal name: the mode of JVM default methods. */
enum class JvmMode {
    DEFAULT
}
