package payload

import org.json.JSONObject

/** Reads a push's additional data: a payload when there is any, else null. */
class PayloadParser {
    fun parse(data: JSONObject?): Any? = data?.let { ParsedPayload(it) }
}
