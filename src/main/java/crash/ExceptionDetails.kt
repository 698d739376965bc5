package crash

/** Library-internal name: an exception of a crash report with its frames and cause. */
class ExceptionDetails(
    val type: String?,
    val reason: String?,
    val frames: List<*>?,
    val causedBy: ExceptionInfo?,
    val overflowCount: Int?
) : ExceptionInfo()
