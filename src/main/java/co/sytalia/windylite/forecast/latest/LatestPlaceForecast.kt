/*
 * Caches the most recently shown place forecast in private SharedPreferences and rebuilds it
 * later. put turns the raw forecast response and the place fields into two JSON strings on a
 * coroutine, then stores them with a timestamp. load reads both strings back and deserializes the
 * forecast through ForecastResponseTypeToken so its generic type is kept. It then passes the
 * forecast and the stored coordinates to ForecastUtils.buildForecast. load returns null when
 * either string is missing, the place JSON fails to parse, or the stored coordinates are null.
 */
package co.sytalia.windylite.forecast.latest

import android.app.Application
import android.content.Context
import co.sytalia.windylite.api.model.MainForecastData
import co.sytalia.windylite.api.response.ForecastResponse
import com.google.gson.Gson
import debug.DebugSettings
import com.google.gson.reflect.TypeToken
import solar.LocationMapper
import app.place.PlaceForecast
import app.social.TimeUtils
import app.forecast.ForecastUtils
import java.io.StringReader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Saves/loads latest place forecast data in SharedPreferences
 */
class LatestPlaceForecast(val application: Application, val debug: DebugSettings) {

    val sharedPreferences = application.getSharedPreferences("latest_place_forecast", Context.MODE_PRIVATE);
    private val gson = Gson()
    private val localizer = LocationMapper("0", "0");

    fun load(): PlaceForecast? {
        val forecastJson = sharedPreferences.getString("key_forecast", null)
        // Without a stored forecast, load returns null and logs nothing.
        forecastJson ?: return null
        val placeJson = sharedPreferences.getString("key_place", null)
        placeJson ?: return null

        val placeData: LatestPlaceData;
        try {
            // If the stored text is the JSON literal null, Gson returns null and !! throws. The
            // catch below then logs the error and load returns null.
            placeData = gson.fromJson(placeJson, LatestPlaceData::class.java)!!;
        } catch (e: Exception) {
            debug.logException(e)
            return null;
        }

        val typeToken = ForecastResponseTypeToken()
        val pf = TypeToken.get(typeToken.type);
        // Unlike the place JSON, a failure to parse the forecast is not caught here, so it reaches
        // the caller.
        val forecastResponse = gson.fromJson(StringReader(forecastJson), pf) as ForecastResponse<out MainForecastData>;

        val latLng = placeData.latLng;
        if(latLng == null){
            debug.log("Place latLng is null");
            return null;
        }
        val forecast =
            ForecastUtils.buildForecast(
                latLng.latitude,
                latLng.longitude,
                forecastResponse,
                localizer,
                application
            )

        return PlaceForecast(placeData.placeID, placeData.placeName, placeData.additionalName, latLng, forecast, null, application);
    }

    fun put(placeForecast: PlaceForecast?) {
        placeForecast ?: return;

        GlobalScope.launch {
            // A place without a raw forecast is not saved, so the previously stored pair stays.
            val rawForecast = placeForecast.forecast?.raw ?: return@launch
            val forecastJson = gson.toJson(rawForecast);
            val placeJson =
                gson.toJson(
                    LatestPlaceData(
                        placeForecast.placeID,
                        placeForecast.placeName,
                        placeForecast.additionalName,
                        placeForecast.latLng
                    )
                )

            // All three values go through one editor, so apply writes them together in the
            // background.
            with(sharedPreferences.edit()) {
                putString("key_forecast", forecastJson)
                putString("key_place", placeJson)
                putLong("key_time", TimeUtils.now())
                apply()
            }
        }
    }
}
