package m3

/** The deep-link receiver types under another package name (deeplinkreceiver). */
typealias DataReceiver = deeplinkreceiver.DataReceiver
typealias DataListener = deeplinkreceiver.DataListener
typealias DeeplinkData = deeplinkreceiver.DeeplinkData
