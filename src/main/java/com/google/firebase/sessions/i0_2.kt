package com.google.firebase.sessions

/** Library-internal name: gives the sessions sample rate. */
interface i0_2 {
    fun getSessionSampleRate(): Any
}
