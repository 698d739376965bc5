package declarations

object FilterAnnotations {
    /** The annotation that marks a function left out. */
    const val EXCLUDED_ANNOTATION = "kotlin.internal.PlatformDependent"
}
