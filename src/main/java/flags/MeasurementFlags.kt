package flags

/** The measurement flags; `sessionSampleRate` is the session sample rate flag. */
class MeasurementFlags {
    class Flag(private val default: Long) {
        fun value(): Any = default
    }

    companion object {
        @JvmField
        val sessionSampleRate = Flag(1L)
    }
}
