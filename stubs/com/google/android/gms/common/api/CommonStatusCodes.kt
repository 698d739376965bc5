// Stand-in for Google Play services' com.google.android.gms.common.api.CommonStatusCodes (play-services-base):
// the status codes an ApiException carries, with the values the real SDK gives them.
package com.google.android.gms.common.api

open class CommonStatusCodes protected constructor() {
    companion object {
        const val RESOLUTION_REQUIRED = 6
    }
}
