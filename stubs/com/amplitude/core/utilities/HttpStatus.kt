// Stand-in for Amplitude's HttpStatus (com.amplitude:analytics-core): the HTTP codes za/AppRuntimeUtils
// reads.
package com.amplitude.core.utilities

enum class HttpStatus(val code: Int) {
    SUCCESS(200),
    BAD_REQUEST(400),
    TIMEOUT(408),
    PAYLOAD_TOO_LARGE(413),
    TOO_MANY_REQUESTS(429),
    FAILED(500)
}
