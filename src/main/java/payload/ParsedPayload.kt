package payload

import org.json.JSONObject

/** A received push's additional data, once parsed. */
class ParsedPayload(val data: JSONObject)
