package crash

/** Library-internal name: an exception of a crash report. */
abstract class ExceptionInfo
