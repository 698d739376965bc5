package crash

/** Library-internal name: the signal of a crash report. */
class SignalInfo
