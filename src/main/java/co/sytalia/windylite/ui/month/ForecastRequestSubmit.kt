package co.sytalia.windylite.ui.month

import androidx.lifecycle.MutableLiveData
import co.sytalia.windylite.repository.ForecastRequest
import com.google.android.gms.maps.model.LatLng

/**
 * Asks for the forecast of the given place: every submit sets a new request, so the forecast loads
 * again even for the same place.
 */
fun MutableLiveData<ForecastRequest>.submit(latLng: LatLng) {
    value = ForecastRequest(latLng.latitude, latLng.longitude)
}
