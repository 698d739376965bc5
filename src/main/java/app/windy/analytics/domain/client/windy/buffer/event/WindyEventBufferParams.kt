package app.windy.analytics.domain.client.windy.buffer.event

/** How many events the buffer holds before they are sent together. */
data class WindyEventBufferParams(val bufferSize: Int)
