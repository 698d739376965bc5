/*
 * Looks up city autocomplete predictions for a typed query and, once one is chosen, fetches its
 * coordinates to build a Place. Both lookups run on the IO dispatcher inside viewModelScope jobs,
 * blocking up to two seconds on the Places client task. Results flow out through LiveData:
 * SearchResults pairs each list with its query, isLoading brackets the detail fetch, and
 * placeLiveData receives the built Place. Errors and timeouts are logged through the repository
 * and turn into an empty list or no Place update.
 */
package co.sytalia.windylite.ui.search.list

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.repository.location.PlaceInfo
import co.sytalia.windylite.util.ViewUtils

import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class SearchViewModel(
    private val locationRepository: LocationRepository,
    private val config: ConfigManager
) : ViewModel() {

    private val _locationsLiveData = MutableLiveData<SearchResults>()
    val locationsLiveData: MutableLiveData<SearchResults> = _locationsLiveData

    private val _locationDetailsLiveData = MutableLiveData<Boolean>()
    /**
     * Same object as _locationDetailsLiveData; the false is posted at construction, so observers
     * get it asynchronously on the main thread.
     */
    val isLoading = _locationDetailsLiveData.apply { postValue(false) }

    private val _placeLiveData = MutableLiveData<Place>()
    val placeLiveData: MutableLiveData<Place> = _placeLiveData

    private suspend fun getCitiesByName(cityName: String): List<PlaceInfo> = withContext(Dispatchers.IO) {
        // Restricted to cities, reusing the repository's shared session token.
        val request = FindAutocompletePredictionsRequest
            .builder()
            .setTypeFilter(TypeFilter.CITIES)
            .setSessionToken(locationRepository.sessionToken.value)
            .setQuery(cityName)
            .build()
        try {
            // A timeout throws TimeoutException, caught below, so a slow lookup yields an empty
            // list.
            val response: FindAutocompletePredictionsResponse? = Tasks.await(
                locationRepository.placesClient.value.findAutocompletePredictions(request), 2L, TimeUnit.SECONDS
            )

            response?.autocompletePredictions?.map { prediction ->
                PlaceInfo(prediction)
            } ?: mutableListOf()
        } catch (e: Exception) {
            locationRepository.debug.logException(e)
            mutableListOf()
        }
    }

    private suspend fun getPlace(placeInfo: PlaceInfo): Place? = withContext(Dispatchers.IO) {
        // Uses a fresh session token per fetch, unlike the autocomplete request.
        val request = FetchPlaceRequest.builder(placeInfo.placeId, locationRepository.placeFields.value)
            .setSessionToken(AutocompleteSessionToken.newInstance())
            .build()
        try {
            val response: FetchPlaceResponse = Tasks.await(
                locationRepository.placesClient.value.fetchPlace(request), 2L, TimeUnit.SECONDS
            )
            // The id is derived from the coordinates; a null latLng throws here and the catch
            // returns null.
            val placeId = ViewUtils.placeId(
                latitude = response.place.latLng!!.latitude,
                longitude = response.place.latLng!!.longitude
            )

            // The place is named by the prediction: its primary text (the city) and its secondary
            // text (region, country) as the address.
            Place(
                id = placeId,
                latitude = response.place.latLng!!.latitude,
                longitude = response.place.latLng!!.longitude,
                address = placeInfo.secondaryName,
                name = placeInfo.primaryName)
        } catch (e: Exception) {
            locationRepository.debug.logException(e)

            null
        }
    }

    fun findLocationsByName(name: String): Job = viewModelScope.launch {
        // Empty queries skip the network and set results synchronously, since viewModelScope
        // starts on the main thread.
        if (name.isEmpty()) {
            _locationsLiveData.setValue(SearchResults(name, mutableListOf()))
            return@launch
        }
        val cities = getCitiesByName(name)
        // The query travels with the list so observers can tell which search the results answer.
        _locationsLiveData.postValue(SearchResults(name, cities))
    }

    fun getLocationDetails(placeInfo: PlaceInfo): Job = viewModelScope.launch {
        _locationDetailsLiveData.postValue(true)
        val place = getPlace(placeInfo)
        // Loading is cleared whether or not the fetch succeeded.
        _locationDetailsLiveData.postValue(false)

        // On failure placeLiveData keeps its previous value.
        place?.let {
            _placeLiveData.postValue(it)
        }
    }
}
