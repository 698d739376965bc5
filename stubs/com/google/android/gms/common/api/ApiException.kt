// Stand-in for Google Play services' com.google.android.gms.common.api.ApiException (play-services-base): the
// failure of a task, with its status code.
package com.google.android.gms.common.api

open class ApiException(val status: Status) :
    Exception("${status.statusCode}: ${status.statusMessage ?: ""}") {

    val statusCode: Int
        get() = status.statusCode
}
