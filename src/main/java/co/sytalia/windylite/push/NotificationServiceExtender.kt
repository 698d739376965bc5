/*
 * Builds a custom weather notification from an incoming push when its payload parses as weather
 * data, and passes any other push on unchanged. remoteNotificationReceived reads the payload from
 * the event and parses it with the shared parser under a lock. For weather data it calls
 * prepareWeatherNotification, which formats the wind and temperature text and picks a
 * WeatherCondition from precipitation, temperature and cloud cover. That method then formats the
 * date and packs everything into WeatherAlertData, which is wrapped in WeatherAlertViews and
 * attached through RemoteViewsCustomizer.
 */
package co.sytalia.windylite.push

import android.content.Context
import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import com.cynovik.weather.R
import h.a.a.k.f.AppUtils
import h.a.a.p.WeatherCondition
import h.a.a.p.WeatherConditionInfo
import h.a.a.t.b.WeatherAlertData
import h.a.a.t.b.WeatherAlertDataFactory
import h.a.a.t.b.WeatherAlertViews
import h.a.a.t.c.NotificationData.WeatherNotificationData
import h.a.a.t.d.NotificationParser
import h.a.a.x.TemperatureUnit
import h.a.a.x.g.FormatUtils
import h.a.a.x.g.PressureValue
import h.a.a.x.g.SpeedValue
import h.a.a.x.g.TemperatureValue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import r.i.l1
import r.i.m1
import r.i.s1
import r.i.t2

@Keep
class NotificationServiceExtender : t2.u_2 {

    /**
     * Lock for the whole of remoteNotificationReceived, so only one payload at a time goes through
     * the shared parser and the building steps.
     */
    private val mutex = Any()
    private val parser = NotificationParser()
    private val weatherAlertDataFactory = WeatherAlertDataFactory()

    private fun prepareWeatherNotification(
        context: Context,
        notification: m1,
        notificationData: WeatherNotificationData
    ): m1 {
        // Joins the wind label, the formatted speed and the formatted pressure, separated by ": "
        // and " ".
        val windDescription =
            context.getString(R.string.settings_screen_wind_title) + ": " +
                    FormatUtils.format(SpeedValue(notificationData.windSpeed), false) + " " +
                    FormatUtils.format(PressureValue(notificationData.pressure), true)

        val temperatureDescription = notificationData.title + ": " +
                FormatUtils.format(TemperatureValue(notificationData.temperature), true)

        val temperatureMinDescription = context.getString(R.string.title_temperature_min) + " " +
                FormatUtils.format(TemperatureValue(notificationData.temperatureMin), true)
        val temperatureMaxDescription = context.getString(R.string.title_temperature_max) + " " +
                FormatUtils.format(TemperatureValue(notificationData.temperatureMax), true)
        val feelsLikeDescription = context.getString(R.string.title_feels_like) + " " +
                FormatUtils.format(TemperatureValue(notificationData.feelsLike), true)

        val temperatureMin = notificationData.temperatureMin
        val temperatureMax = notificationData.temperatureMax
        val precipAmount = notificationData.precipitation
        val cloudCover = notificationData.cloudCover

        val weatherCondition: WeatherCondition
        // Precipitation divided by 24 picks the branch. For example, 12 gives 0.5, which is at
        // least 0.03, so the rain/snow tiers apply; 0.6 gives 0.025, which falls through to the
        // cloud-cover tiers.
        if (precipAmount / 24 >= 0.03) {
            val tmpToDisplayMin =
                TemperatureUnit.Celsius.getConvertedValue(temperatureMin)
            // Snow is flagged by a converted minimum below zero and rain by a converted maximum
            // above zero; both can hold at once, which selects the mixed RainSnow tiers.
            val isSnow = tmpToDisplayMin < 0.0f
            val tmpToDisplayMax =
                TemperatureUnit.Celsius.getConvertedValue(temperatureMax)
            val isRain = tmpToDisplayMax > 0.0f
            val dailyPrecip: Double = (precipAmount / 24).toDouble()
            if (isRain) {
                weatherCondition = when {
                    // Bounds are inclusive. With dailyPrecip 0.5, min -2 and max 5, the first test
                    // fails and the 1.16 test holds, giving RainSnow2.
                    dailyPrecip <= 0.16 -> {
                        when (isSnow) {
                            true -> WeatherCondition.RainSnow1
                            else -> WeatherCondition.Rain1
                        }
                    }
                    dailyPrecip <= 1.16 -> {
                        when (isSnow) {
                            true -> WeatherCondition.RainSnow2
                            else -> WeatherCondition.Rain2
                        }
                    }
                    else -> {
                        when (isSnow) {
                            true -> WeatherCondition.RainSnow3
                            else -> WeatherCondition.Rain3
                        }
                    }
                }
            } else if (isSnow) { //snow only
                // Snow-only tiers apply when the maximum is at or below zero and the minimum is
                // below zero.
                weatherCondition = when {
                    dailyPrecip <= 0.5 -> WeatherCondition.Snow1
                    dailyPrecip <= 1.583 -> WeatherCondition.Snow2
                    else -> WeatherCondition.Snow2
                }
            } else {
                // Reached only when the converted minimum is at least zero and the converted
                // maximum is at most zero.
                weatherCondition = WeatherCondition.ClearSky
            }
        } else { //cloudy
            // Thresholds are strict, so a cover of exactly 90 gives Cloudy2 and exactly 10 gives
            // ClearSky.
            weatherCondition = when {
                cloudCover > 90 -> WeatherCondition.Cloudy3
                cloudCover > 55 -> WeatherCondition.Cloudy2
                cloudCover > 10 -> WeatherCondition.Cloudy1
                else -> WeatherCondition.ClearSky
            }
        }

        val weatherConditionData = WeatherConditionInfo(weatherCondition)
        val icon = weatherConditionData.iconRes(true)

        val cloudCoverDescription = weatherConditionData.description(context)

        val calendar = Calendar.getInstance()
        AppUtils.setTimestamp(calendar, notificationData.timestamp)
        // Day and month only, in the default locale: a timestamp on 5 March formats as "05.03".
        val date = SimpleDateFormat("dd.MM", Locale.getDefault()).format(calendar.time)

        val weatherAlertData = WeatherAlertData(
            windDescription,
            date,
            temperatureDescription,
            feelsLikeDescription,
            temperatureMaxDescription,
            temperatureMinDescription,
            cloudCoverDescription,
            icon,
            LatLng(notificationData.latitude, notificationData.longitude)
        )

        val alertViews = WeatherAlertViews(context, weatherAlertData)
        // The content goes onto the l1 built from the incoming notification; the
        // RemoteViewsCustomizer assigned to a_4 carries the alert views.
        val mutableNotification: m1 = l1(notification)
        mutableNotification.a_4 = RemoteViewsCustomizer(alertViews)
        return mutableNotification
    }

    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: s1
    ) {
        synchronized(mutex) {
            val notification = notificationReceivedEvent.d
            val jObject = notification.i
            // Payloads that don't parse as WeatherNotificationData take the else branch, and the
            // received notification is passed back as is.
            val notificationData = parser.parse(jObject)
            notificationReceivedEvent.a(
                if (notificationData is WeatherNotificationData) {
                    prepareWeatherNotification(context, notification, notificationData)
                } else {
                    notification
                }
            )
        }
    }

}
