package pushconfig

/** OneSignal's app id for the push set-up (binding 47 reads it from R.string.one_signal_id). */
class OneSignalConfig(val appId: String)
