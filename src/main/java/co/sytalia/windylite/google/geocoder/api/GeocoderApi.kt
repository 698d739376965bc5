package co.sytalia.windylite.google.geocoder.api

import co.sytalia.windylite.google.geocoder.GeocoderResponse
import retrofit2.Response
import retrofit2.http.GET
import xm.t_2

interface GeocoderApi {
    /**
     * The fixed filters limit replies to rooftop street addresses, so other points give no usable
     * result.
     */
    @GET("/maps/api/geocode/json?location_type=ROOFTOP&result_type=street_address")
    suspend fun geocode(
        @t_2("latlng") latLng: String,
        @t_2("language") language: String,
        @t_2("key") key: String
    ): Response<GeocoderResponse>
}
