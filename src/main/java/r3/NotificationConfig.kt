package r3

/** The push set-up's config: pushconfig.OneSignalConfig. */
typealias NotificationConfig = pushconfig.OneSignalConfig
