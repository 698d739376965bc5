// Stand-in for Google Play services' com.google.android.gms.common.api.Status (play-services-base): the outcome of
// a call, with the PendingIntent that resolves it when one exists.
package com.google.android.gms.common.api

import android.app.PendingIntent

class Status(val statusCode: Int, val statusMessage: String?, val resolution: PendingIntent?)
