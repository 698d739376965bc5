package app.windy.analytics.domain.client.windy.buffer.identity

/** The identity buffer's store under the name the app graph uses. */
typealias IdentityBufferRepository = WindyIdentityBufferRepository
