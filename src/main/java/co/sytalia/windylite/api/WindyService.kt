/*
 * Declares the HTTP endpoints that Retrofit turns into WindyService implementations for both
 * factory clients. Each method returns an unexecuted Call, which the caller must execute or
 * enqueue. Fixed query parameters written in the @GET path are sent together with the @Query
 * arguments. Every method except getMapDataPng parses its body into a WindyResponse wrapper around
 * the typed payload.
 */
package co.sytalia.windylite.api

import co.sytalia.windylite.api.model.CFSForecastData
import co.sytalia.windylite.api.model.ConfigData
import co.sytalia.windylite.api.model.MainForecastData
import co.sytalia.windylite.api.model.TimePeriod
import co.sytalia.windylite.api.model.radars.RadarConfig
import co.sytalia.windylite.api.model.radars.RadarContourData
import co.sytalia.windylite.api.model.radars.RadarPointData
import co.sytalia.windylite.api.response.ForecastResponse
import co.sytalia.windylite.api.response.WindyResponse
import co.sytalia.windylite.data.alert.AlertSettings
import model.RemoteUserDataResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WindyService {

    @GET("/apiV9.php?method=memUserData")
    fun getUserData(
        @Query("promocode") promocode: String?
    ): Call<WindyResponse<RemoteUserDataResponse>>

    @GET("/apiV9.php?method=getForecastLite&everyHourForecast=1")
    fun getForecastLite(
        @Query("lat") lat: Float,
        @Query("lon") lon: Float,
        @Query("from_ts") fromTs: Long
    ): Call<WindyResponse<ForecastResponse<MainForecastData>>>

    /**
     * This call matches getForecastLite in every way except the fixed nocache=1 parameter in its
     * path.
     */
    @GET("/apiV9.php?method=getForecastLite&nocache=1&everyHourForecast=1")
    fun getForecastNoCache(
        @Query("lat") lat: Float,
        @Query("lon") lon: Float,
        @Query("from_ts") fromTs: Long
    ): Call<WindyResponse<ForecastResponse<MainForecastData>>>

    @GET("/apiV9.php?method=getForecastForLatLonTypeNew&type=CFS")
    fun getCfsForecast(
        @Query("lat") lat: Float,
        @Query("lon") lon: Float
    ): Call<WindyResponse<ForecastResponse<CFSForecastData>>>

    /**
     * The path fixes lat and lon at 0, so only parameter and model vary, and a null parameter is
     * left out.
     */
    @GET("/apiV9.php?method=getTimePeriod&lat=0&lon=0&everyHourForecast=1")
    fun getTimePeriod(
        @Query("parameter") parameter: String?,
        @Query("model") model: String
    ): Call<WindyResponse<TimePeriod>>

    /**
     * The path has no leading slash, but because the base URL has no path of its own it still
     * resolves to the host root. The raw ResponseBody is returned unparsed, so the caller has to
     * read and close it. ts, parameter and period are each omitted when null.
     */
    @GET("apiV9.php?method=mapDataPng&everyHourForecast=1")
    fun getMapDataPng(
        @Query("ts") ts: Long?,
        @Query("type") type: String,
        @Query("model") model: String,
        @Query("parameter") parameter: String?,
        @Query("period") period: Int?
    ): Call<ResponseBody>

    @GET("/apiV9.php?method=cynovikConfig")
    fun getCynovikConfig(
        @Query("userID") userId: String,
        @Query("locale") locale: String,
        @Query("device") device: String
    ): Call<WindyResponse<ConfigData>>

    /**
     * This endpoint uses the /v10 path instead of apiV9.php and takes no query parameters.
     */
    @GET("/v10/memeteoAlertSettings")
    fun getAlertSettings(): Call<WindyResponse<AlertSettings>>

    @GET("/apiV9.php?method=getRadarsGlobally")
    fun getRadarsGlobally(
        @Query("ts") ts: Long
    ): Call<WindyResponse<Array<RadarContourData>>>

    @GET("/apiV9.php?method=getRadarsColors")
    fun getRadarsColors(): Call<WindyResponse<RadarConfig>>

    /**
     * lat and lon are Double here, while the forecast endpoints use Float.
     */
    @GET("/apiV9.php?method=getRadarDataByLatLon")
    fun getRadarDataByLatLon(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Call<WindyResponse<List<RadarPointData>>>
}
