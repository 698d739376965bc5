// Stand-in for Firebase's ComponentDiscoveryService (com.google.firebase:firebase-components): a service
// that is never bound; Firebase reads its manifest meta-data only.
package com.google.firebase.components

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ComponentDiscoveryService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
