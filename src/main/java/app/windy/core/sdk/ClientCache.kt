package app.windy.core.sdk

/** Hands out one cached wrapper per outside SDK client class (SDKClientProvider). */
interface ClientCache {
    fun <T : Any> getWrapper(valueClass: Class<T>): SDKClientWrapper<T>
}
