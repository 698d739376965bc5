package provider

/** The app's SDK client provider: attribution.AppsFlyerInitializer. */
typealias AppSDKClientProvider = attribution.AppsFlyerInitializer
