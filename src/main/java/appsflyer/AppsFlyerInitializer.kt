package appsflyer

/** The attribution start-up under the name App uses: attribution.AppsFlyerInitializer. */
typealias AppsFlyerInitializer = attribution.AppsFlyerInitializer
