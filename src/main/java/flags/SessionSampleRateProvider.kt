package flags

/** Gives the sessions sample rate. */
interface SessionSampleRateProvider {
    fun getSessionSampleRate(): Any
}
