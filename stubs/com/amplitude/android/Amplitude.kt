// Stand-in for Amplitude's Android client (com.amplitude:analytics-android): the core stand-in with
// the configuration it was made with; nothing is sent.
package com.amplitude.android

class Amplitude(val configuration: Configuration) : com.amplitude.core.Amplitude()
