package crash

/** Library-internal name: the exit information of a crash report. */
class ExitInfo
