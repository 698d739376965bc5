package network

/** The HTTP log of the API clients: OkHttp's logging interceptor. */
typealias HttpLogConfig = okhttp3.logging.HttpLoggingInterceptor
