package crash

/** Library-internal name: one stack frame of a crash report. */
class FrameInfo(
    val pc: Long?,
    val symbol: String?,
    val file: String?,
    val offset: Long?,
    val importance: Int?
)
