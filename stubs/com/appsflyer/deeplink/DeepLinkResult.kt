// Stand-in for AppsFlyer's DeepLinkResult (com.appsflyer:af-android-sdk): FOUND with a deep link,
// ERROR with an error, else NOT_FOUND.
package com.appsflyer.deeplink

class DeepLinkResult(val deepLink: DeepLink?, val error: Error?) {

    val status: Status
        get() = when {
            deepLink != null -> Status.FOUND
            error != null -> Status.ERROR
            else -> Status.NOT_FOUND
        }

    enum class Status { FOUND, NOT_FOUND, ERROR }

    enum class Error { TIMEOUT, NETWORK, HTTP_STATUS_CODE, UNEXPECTED, DEVELOPER_ERROR }

    override fun toString(): String = "DeepLinkResult(status=$status, deepLink=$deepLink, error=$error)"
}
