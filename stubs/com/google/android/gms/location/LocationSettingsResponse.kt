// Stand-in for Google Play services' com.google.android.gms.location.LocationSettingsResponse
// (play-services-location): the answer of a settings check that passed.
package com.google.android.gms.location

class LocationSettingsResponse internal constructor()
