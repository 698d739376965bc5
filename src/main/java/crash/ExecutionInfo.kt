package crash

/** Library-internal name: the execution part of a crash report (threads, exception, exit, signal, binaries). */
class ExecutionInfo(
    val threads: List<*>?,
    val exception: ExceptionInfo?,
    val exitInfo: ExitInfo?,
    val signal: SignalInfo?,
    val binaries: List<*>?
)
