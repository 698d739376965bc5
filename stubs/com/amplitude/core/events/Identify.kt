// Stand-in for Amplitude's Identify (com.amplitude:analytics-core): user properties to set.
package com.amplitude.core.events

class Identify {
    val properties: MutableMap<String, Any?> = LinkedHashMap()

    fun set(property: String, value: Any?): Identify {
        properties[property] = value
        return this
    }
}
