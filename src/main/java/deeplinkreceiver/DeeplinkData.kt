package deeplinkreceiver

/** One deep link: its deep_link_value and the parameters that came with it. */
data class DeeplinkData(
    val deeplinkValue: String,
    val params: Map<String, Any?>
)
