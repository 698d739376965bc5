/*
 * Maps a requested client class to a cached SDKClientWrapper whose factory builds the matching
 * third-party client. getWrapper creates and stores the wrapper right away, keyed by the class,
 * but no client is built until the wrapper's getClient runs the factory. The factory reads its
 * dependencies, such as the application, config and buffers, from this object cast to
 * AppSDKClientProvider, so it only succeeds when the concrete provider is of that type.
 */
package app.windy.core.sdk

import app.windy.analytics.domain.client.windy.WindyAnalyticsClient
import client.ContextClient
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.g_2
import com.appsflyer.AppsFlyerLib
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.cynovik.weather.R
import provider.AppSDKClientProvider

abstract class SDKClientProvider : ClientCache {
    /**
     * One wrapper per requested class, so repeated requests for the same class share one wrapper
     * and therefore one client.
     */
    private val clients: MutableMap<Class<*>, SDKClientWrapper<*>> = mutableMapOf()

    /**
     * Get a wrapper around the third party client [T]. If the wrapper is not yet in the cache,
     * it is created instead
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getWrapper(valueClass: Class<T>): SDKClientWrapper<T> {
        // Failures such as an unknown class or a failed cast surface only when getClient runs the
        // factory, not here, and leave the wrapper's instance null.
        return clients.getOrPut(valueClass) {
            SDKClientWrapper {
                // The clients are built from the dependencies held by the app's provider
                val provider = this@SDKClientProvider as AppSDKClientProvider
                // Branches are tested in order with isAssignableFrom, so a request for a supertype
                // takes the first listed subtype; for example, Any::class.java yields the
                // Amplitude client.
                when {
                    valueClass.isAssignableFrom(Amplitude::class.java) -> {
                        val apiKey = provider.config.context.getString(R.string.amplitude_api_key)
                        val configuration = g_2()
                        val amplitudeConfiguration = Configuration(apiKey, provider.application, configuration)

                        Amplitude(amplitudeConfiguration)
                    }

                    valueClass.isAssignableFrom(AppsFlyerLib::class.java) -> provider.appsFlyerFactory.create()

                    valueClass.isAssignableFrom(ContextClient::class.java) -> ContextClient(provider.application)

                    valueClass.isAssignableFrom(FirebaseAnalytics::class.java) -> {
                        val instance = FirebaseAnalytics.getInstance(provider.application)
                        instance
                    }

                    valueClass.isAssignableFrom(HiAnalyticsInstance::class.java) -> HiAnalytics.getInstance(provider.application)

                    valueClass.isAssignableFrom(AppEventsLogger::class.java) -> AppEventsLogger.newLogger(provider.application)

                    valueClass.isAssignableFrom(WindyAnalyticsClient::class.java) -> {
                        WindyAnalyticsClient(
                            repository = provider.repository,
                            eventBuffer = provider.eventBuffer,
                            identityBuffer = provider.identityBuffer
                        )
                    }

                    valueClass.isAssignableFrom(PlacesClient::class.java) -> Unit

                    else -> error("Unknown client $valueClass")
                } as T
            }
        } as SDKClientWrapper<T>
    }
}
