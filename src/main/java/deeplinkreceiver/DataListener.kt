package deeplinkreceiver

/** Takes the deep links a DataReceiver receives. */
interface DataListener {
    fun parse(data: DeeplinkData)
}
