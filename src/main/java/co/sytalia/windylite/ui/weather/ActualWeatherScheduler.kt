/*
 * Schedules and cancels the background refresh of the current-weather notification. schedule reads
 * the "actual_weather" preference, which defaults to true, and the location permissions. When both
 * allow it, it enqueues an immediate one-time ActualWeatherWorker run and an hourly unique
 * periodic run, and both need a network connection. When permission is missing it falls through to
 * cancel, which can turn the preference off, hides the notification and cancels both work tags.
 * The scheduler and the worker share one instance through getInstance.
 */
package co.sytalia.windylite.ui.weather

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

class ActualWeatherScheduler(private val application: Application) {
    /**
     * schedule reads the "actual_weather" key in this private preferences file, and cancel writes
     * it.
     */
    private val preferences = application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)
    private val permissions = listOf(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )

    fun hasPermissions(): Boolean {
        // Returns true only when both coarse and fine location are granted, so denying either one
        // counts as no permission.
        return permissions.all { ContextCompat.checkSelfPermission(application, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun schedule(updatePreference: Boolean) {
        // With the setting off, schedule returns without cancelling work that is already queued.
        if (!preferences.getBoolean("actual_weather", true))
            return
        if (hasPermissions()) {
            val workManager = WorkManager.getInstance(application)
            val constraints = ActualWeatherWorker.constraints
            // This one-time run makes the notification appear now, without waiting for the first
            // periodic interval, and a new one is enqueued on every call.
            workManager.enqueue(OneTimeWorkRequest.Builder(ActualWeatherWorker::class.java)
                    .setConstraints(constraints)
                    .addTag("actual_weather_once")
                    .build())
            // KEEP leaves any periodic request already queued under this unique name in place, so
            // calling schedule again does not reset the hourly timing.
            workManager.enqueueUniquePeriodicWork(
                    "actual_weather_work",
                    ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequest.Builder(ActualWeatherWorker::class.java, 1, TimeUnit.HOURS)
                            .setConstraints(constraints)
                            .addTag("actual_weather_periodic")
                            .build())
        } else {
            // updatePreference is passed through, so losing permission can turn the setting off
            // for good.
            cancel(updatePreference)
        }
    }

    fun cancel(updatePreference: Boolean) {
        if (updatePreference)
            preferences.edit().putBoolean("actual_weather", false).apply()

        WeatherNotifier.getInstance(application).hideActualWeather()

        val workManager = WorkManager.getInstance(application)
        workManager.cancelAllWorkByTag("actual_weather_once")
        workManager.cancelAllWorkByTag("actual_weather_periodic")
    }

    companion object {
        @Volatile
        private var instance: ActualWeatherScheduler? = null

        /**
         * Double-checked locking on the volatile field creates one instance, and only the
         * Application from the first call is kept.
         */
        fun getInstance(application: Application): ActualWeatherScheduler = instance ?: synchronized(this) {
            instance ?: ActualWeatherScheduler(application).also { instance = it }
        }
    }
}
