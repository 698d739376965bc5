package com.amplitude.core

/** Library-internal name for Amplitude's core client (`h` track, `e` identify, `g` setUserId). */
typealias a_2 = Amplitude
