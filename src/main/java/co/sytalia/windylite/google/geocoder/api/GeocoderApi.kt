/*
 * Declares the one geocoding request: a fixed query limits results to rooftop street addresses,
 * and the raw Response is returned so callers can check the status.
 */
package co.sytalia.windylite.google.geocoder.api

import co.sytalia.windylite.google.geocoder.GeocoderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GeocoderApi {
    @GET("/maps/api/geocode/json?location_type=ROOFTOP&result_type=street_address")
    suspend fun geocode(
        @Query("latlng") latLng: String,
        @Query("language") language: String,
        @Query("key") key: String
    ): Response<GeocoderResponse>
}
