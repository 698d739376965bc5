// Stand-in for Google Play services' com.google.android.gms.location.LocationSettingsRequest
// (play-services-location): the location requests whose device settings SettingsClient checks.
package com.google.android.gms.location

class LocationSettingsRequest private constructor(
    internal val locationRequests: List<LocationRequest>,
    internal val alwaysShow: Boolean
) {
    class Builder {
        private val requests = mutableListOf<LocationRequest>()
        private var alwaysShow = false

        fun addLocationRequest(request: LocationRequest): Builder {
            requests.add(request)
            return this
        }

        /**
         * SettingsClient here never reads alwaysShow, which in Play services shapes the settings
         * dialog.
         */
        fun setAlwaysShow(show: Boolean): Builder {
            alwaysShow = show
            return this
        }

        fun build(): LocationSettingsRequest = LocationSettingsRequest(requests.toList(), alwaysShow)
    }
}
