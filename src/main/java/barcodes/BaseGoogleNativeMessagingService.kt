package barcodes

/** A native (Firebase) messaging service that hands out its push token. */
abstract class BaseGoogleNativeMessagingService(val kind: Int) {
    abstract fun getToken(block: (token: String) -> Unit)
}
