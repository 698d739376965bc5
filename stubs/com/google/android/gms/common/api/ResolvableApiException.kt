// Stand-in for Google Play services' com.google.android.gms.common.api.ResolvableApiException (play-services-base):
// a failure the user can resolve through the PendingIntent it carries.
package com.google.android.gms.common.api

import android.app.PendingIntent

class ResolvableApiException(status: Status) : ApiException(status) {

    val resolution: PendingIntent
        get() = status.resolution!!
}
