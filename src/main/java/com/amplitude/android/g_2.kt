package com.amplitude.android

/** Library-internal name for the further options SDKClientProvider hands Amplitude's Configuration. */
class g_2
