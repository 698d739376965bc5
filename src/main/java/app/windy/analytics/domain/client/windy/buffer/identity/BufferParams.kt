package app.windy.analytics.domain.client.windy.buffer.identity

/** How often, in milliseconds, the stored identities are read again. */
data class BufferParams(val interval: Long)
