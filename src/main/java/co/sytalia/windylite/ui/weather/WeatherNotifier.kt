/*
 * Builds, posts and removes the ongoing current-weather notification. showActualWeather makes sure
 * the channel exists on Android O and later. It then builds a notification whose small icon is the
 * rounded temperature drawn into a bitmap. Condition, temperature, feels-like, wind and pressure
 * fill a custom RemoteViews layout. The notification is posted under a fixed ID, so each call
 * replaces the previous one, and hideActualWeather cancels that ID. One shared instance is reached
 * through getInstance.
 */
package co.sytalia.windylite.ui.weather

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat

import co.sytalia.windylite.ui.MainActivity


import com.cynovik.weather.R

import forecast.IntervalForecast

import unitvalue.UnitValue

class WeatherNotifier(private val application: Application) {
    private val manager = NotificationManagerCompat.from(application)

    @Suppress("DEPRECATION")
    fun showActualWeather(forecast: IntervalForecast) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = application.getString(R.string.actual_weather)
            val description = application.getString(R.string.actual_weather_description)
            // Creating a channel whose ID already exists only updates its name and description, so
            // the importance and sound set at first creation stay in effect.
            val channel = NotificationChannel("actual_weather", name, NotificationManager.IMPORTANCE_HIGH)
            channel.description = description
            channel.setShowBadge(false)
            // A null sound keeps this high-importance channel silent on every hourly refresh.
            channel.setSound(null, null)
            manager.createNotificationChannel(channel)
        }

        val temperature = forecast.temperature
        // toInt truncates toward zero, so 21.7 gives "21°" and -0.4 gives "0°".
        val text = "${temperature.value.toInt()}°"

        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(application, "actual_weather")
        } else {
            Notification.Builder(application)
        }
        // Before O there are no channels, so the priority is set on the builder, while on O and
        // later the channel importance applies.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            builder.setPriority(Notification.PRIORITY_MAX)
        }
        builder.setSmallIcon(createTextIcon(application, text))
        // An ongoing notification cannot be swiped away, so it stays until hideActualWeather
        // cancels it.
        builder.setOngoing(true)

        val views = RemoteViews(application.packageName, R.layout.actual_weather_notification)
        views.setImageViewResource(R.id.actual_weather_icon, forecast.toForecastCondition().getIconRes(forecast.isDay))
        views.setTextViewText(
            R.id.actual_weather_temperature,
            temperature.format(application, false, co.sytalia.windylite.util.ViewHelpers.isRtl(application))
        )
        // Each value below gets the isRtl result as its third format argument, and that result is
        // recomputed for each call.
        val feelsLikeUnits = co.sytalia.windylite.util.ViewHelpers.isRtl(application)
        val feelsLike = forecast.feelsLikeTemperature.format(application, false, feelsLikeUnits)
        views.setTextViewText(
            R.id.actual_weather_feels_like,
            application.getString(R.string.title_feels_like) + " " + feelsLike
        )
        val windUnits = co.sytalia.windylite.util.ViewHelpers.isRtl(application)
        views.setTextViewText(
            R.id.actual_weather_wind,
            application.getString(
                R.string.actual_weather_wind_format,
                forecast.windSpeed.format(application, true, windUnits),
                UnitValue.format(forecast.windDirection, false, application, 3)
            )
        )
        val pressureUnits = co.sytalia.windylite.util.ViewHelpers.isRtl(application)
        views.setTextViewText(
            R.id.actual_weather_pressure,
            application.getString(
                R.string.actual_weather_pressure_format,
                forecast.pressure.format(application, true, pressureUnits)
            )
        )
        builder.setCustomContentView(views)
        // The timestamp is reset on every post, so it shows the latest refresh.
        builder.setWhen(System.currentTimeMillis())

        // The request code is fixed at 0 and the intent is the same each time, so every post
        // matches the same PendingIntent.
        val contentIntent = PendingIntent.getActivity(
            application,
            0,
            MainActivity.createSourceIntent(application, "actual_weather_notification", null),
            co.sytalia.windylite.util.AppHelpers.immutableFlags(null)
        )
        builder.setContentIntent(contentIntent)

        // Posting under the same ID replaces the earlier notification instead of adding another.
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    fun hideActualWeather() {
        // Cancelling does nothing when no notification with this ID is showing.
        manager.cancel(NOTIFICATION_ID)
    }

    // Draws the text as a white icon, scaled to fill the icon size.
    private fun createTextIcon(context: Context, text: String): Icon {
        val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        // The text is measured at a large size and then scaled down, so the bounds are less
        // affected by rounding.
        paint.textSize = 999f
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = ResourcesCompat.getFont(context, R.font.bebasneue_bold)
        val canvas = Canvas(bitmap)
        val bounds = Rect()
        // The text always contains "°", so the bounds are never zero and the division below stays
        // finite.
        paint.getTextBounds(text, 0, text.length, bounds)
        val size = 96f
        // For bounds of 480 by 320, scale is min(0.2, 0.3) = 0.2, so the text size becomes 199.8
        // and the width shrinks to about 96, the limiting side.
        val scale = Math.min(size / bounds.width(), size / bounds.height())
        paint.textSize = paint.textSize * scale
        // With CENTER alignment, x = 48 centers the text horizontally, and y = 57.6 is the
        // baseline at 0.6 of the 96-pixel height.
        canvas.drawText(text, 48f, 57.6f, paint)
        return Icon.createWithBitmap(bitmap)
    }

    companion object {
        private const val NOTIFICATION_ID = 1118

        @Volatile
        private var instance: WeatherNotifier? = null

        fun getInstance(application: Application): WeatherNotifier = instance ?: synchronized(this) {
            instance ?: WeatherNotifier(application).also { instance = it }
        }
    }
}
