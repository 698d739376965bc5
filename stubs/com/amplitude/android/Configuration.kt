// Stand-in for Amplitude's Android Configuration (com.amplitude:analytics-android): the API key, the
// context and the further options object SDKClientProvider passes, kept as given.
package com.amplitude.android

import android.content.Context

class Configuration(val apiKey: String, val context: Context, val options: Any? = null)
