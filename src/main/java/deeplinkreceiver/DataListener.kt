package deeplinkreceiver

/** Takes the deep links a DataReceiver receives. */
fun interface DataListener {
    fun parse(data: DeeplinkData)
}
