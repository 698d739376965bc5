package flags

/** The flags known to the process. */
object FlagRegistry {
    val flags: MutableList<Any> = ArrayList()
}
