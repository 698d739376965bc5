/*
 * Holds place requests in a StateFlow that starts at null and is handed out as-is, so any holder
 * can both collect from it and set it. requestCurrentLocation fills it from the location client's
 * last known position.
 */
package co.sytalia.windylite.ui.forecast.mvvm;

import co.sytalia.windylite.util.location.LocationClient;
import com.google.android.gms.maps.model.LatLng;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ForecastViewState {

    /**
     * StateFlow passes a new value to collectors only when it differs by equals from the current
     * one.
     */
    public final MutableStateFlow<LatLngPlaceRequest> state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    private final LocationClient locationClient;

    public ForecastViewState(LocationClient locationClient) {
        this.locationClient = locationClient;
    }

    public MutableStateFlow<LatLngPlaceRequest> getLatLngRequests() {
        return state;
    }

    /** Requests the place at the device's last position; without one nothing changes. */
    public void requestCurrentLocation() {
        LatLng latLng = locationClient.getLastLocation();
        if (latLng != null) state.setValue(new LatLngPlaceRequest(latLng, false));
    }
}
