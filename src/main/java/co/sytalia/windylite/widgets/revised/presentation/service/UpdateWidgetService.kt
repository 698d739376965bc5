package co.sytalia.windylite.widgets.revised.presentation.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import co.sytalia.windylite.ui.MainActivity
import com.cynovik.weather.R
import core.app.common.widgets.data.update.repository.WidgetUpdateRepository
import kotlinx.coroutines.runBlocking

/**
 * This service is responsible for long running job which provides widgets updating.
 */
class UpdateWidgetService : Service() {

    /**
     * Handler for widget update task
     */
    private var workerHandler: Handler? = null

    /**
     * Handler thread for update task
     */
    @Volatile
    private var workerThread: HandlerThread? = null

    /**
     * Lazy property for [WidgetUpdateRepository]
     */
    private val dataRepository by lazy {
        WidgetUpdateRepository(application)
    }

    /**
     * One HandlerThread runs every update task in turn, off the main thread, so overlapping start
     * requests never update widgets concurrently.
     */
    override fun onCreate() {
        super.onCreate()

        // Creating worker thread
        workerThread = HandlerThread("MyCustomService.HandlerThread")
        workerThread?.start()

        // Binding handler to thread
        workerThread?.let { workerHandler = Handler(it.looper) }
    }

    override fun onDestroy() {
        // Quitting the looper discards tasks still waiting in the queue.
        workerThread?.quit()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // From O the foreground notification needs a channel. Creating a channel that already
        // exists again has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val chan = NotificationChannel(
                    "WidgetUpdateChannel",
                    "Updating widgets", NotificationManager.IMPORTANCE_LOW
                )
                val manager = getSystemService(NotificationManager::class.java)
                manager.createNotificationChannel(chan)
            }

            val notificationIntent = Intent(this, MainActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, DEFAULT_FLAGS)
            val notification = Notification.Builder(this, "WidgetUpdateChannel")
                .setContentTitle(getText(R.string.widget_data_updating))
                .setSound(null, null)
                .setProgress(100, 0, true)
                .setSmallIcon(
                    Icon.createWithResource(this, R.drawable.weather_condition_partly_cloudy_day_1)
                )
                .setContentIntent(pendingIntent).build()

            // Notification ID cannot be 0.
            startForeground(1, notification)
        }

        // A null intent or a missing extra means no forced update.
        val forceUpdate = intent?.extras?.getBoolean("force_update", false) ?: false
        // The update is queued on every start request, so repeated starts queue repeated updates.
        workerHandler?.post(UpdateWidgetTask(this, forceUpdate).also { it.startId = startId })
        // The service is not recreated after being killed, because work only exists per start
        // request.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Worker task for widget update
     */
    private class UpdateWidgetTask(
        private val service: UpdateWidgetService,
        private val forceUpdate: Boolean
    ) : Runnable {
        /**
         * Start request id this task belongs to
         */
        var startId = 0

        override fun run() {
            // runBlocking holds the worker thread until every widget is updated, so the broadcast
            // and stopSelf only run afterwards.
            runBlocking {
                // Here all widgets data is updated to latest
                val repository = service.dataRepository
                // Ids of all three widget sizes are merged so one updateWidgets call covers every
                // widget.
                val widgetIds = ArrayList<Int>()
                widgetIds.addAll(repository.widgetIdsStorage.getSmallWidgetIds())
                widgetIds.addAll(repository.widgetIdsStorage.getMediumWidgetIds())
                widgetIds.addAll(repository.widgetIdsStorage.getLargeWidgetIds())
                repository.widgetUpdater.updateWidgets(widgetIds)
            }

            if (forceUpdate) {
                // The AUTO_UPDATE broadcast is only sent when the start request asked for a forced
                // update.
                service.sendBroadcast(Intent("AUTO_UPDATE").setPackage(service.packageName))
            }

            // We call stopSelf so the operating system ends our service once the latest start request is handled
            service.stopSelf(startId)
        }
    }

    companion object {
        /**
         * Flags of the notification's pending intent
         */
        const val DEFAULT_FLAGS = 0
    }
}
