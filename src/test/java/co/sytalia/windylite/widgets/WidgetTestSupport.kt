package co.sytalia.windylite.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor
import org.robolectric.Shadows.shadowOf

/**
 * Puts a widget of the named provider class (the manifest's) with the given initial layout on the
 * Robolectric home screen.
 */
fun addWidget(context: Context, widgetId: Int, providerClass: String, layout: Int) {
    val manager = AppWidgetManager.getInstance(context)
    val info = AppWidgetProviderInfo().apply {
        provider = ComponentName(context.packageName, providerClass)
        initialLayout = layout
    }
    shadowOf(manager).addInstalledProvider(info)
    shadowOf(manager).bindAppWidgetId(widgetId, info.provider)
}

/**
 * A WorkManager that runs its bookkeeping on the calling thread and builds workers with [create].
 */
fun installWorkManager(
    context: Context,
    create: (Context, WorkerParameters) -> ListenableWorker? = { _, _ -> null }
) {
    val direct = Executor { it.run() }
    val configuration = Configuration.Builder()
        .setExecutor(direct)
        .setTaskExecutor(direct)
        .setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                create(appContext, workerParameters)
        })
        .build()
    val taskExecutor = WorkManagerTaskExecutor(configuration.taskExecutor)
    // The in-memory test database, which may be used on the test's (main) thread.
    val database = WorkDatabase.create(context, taskExecutor.serialTaskExecutor, configuration.clock, true)
    WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, taskExecutor, database))
}

/** Starts the enqueued work of [tag] as the system does once its constraints (network) are met. */
fun startEnqueuedWork(context: Context, tag: String): WorkInfo {
    val workManager = WorkManagerImpl.getInstance(context)
    val info = workManager.getWorkInfosByTag(tag).get().single()
    // Off the main thread, where the app's own (file) work database refuses to be used.
    kotlin.concurrent.thread {
        workManager.processor.startWork(StartStopToken(WorkGenerationalId(info.id.toString(), info.generation)))
    }.join()
    return info
}

/** Starts the enqueued one-time work of [tag] and waits until it has finished. */
fun runEnqueuedWork(context: Context, tag: String): WorkInfo.State {
    val workManager = WorkManagerImpl.getInstance(context)
    val info = startEnqueuedWork(context, tag)
    val deadline = System.currentTimeMillis() + 5000
    var state = info.state
    while (!state.isFinished && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
        state = workManager.getWorkInfoById(info.id).get()!!.state
    }
    return state
}

/**
 * App initialises WorkManager once a process, but each Robolectric test starts App again in the same class
 * loader: forgets the previous test's WorkManager (and its App). Run after each test that starts App.
 */
fun forgetWorkManager() {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}

/** The WorkManager of this test's App (a test before may have left its own as the default). */
fun freshWorkManager(app: Configuration.Provider) {
    forgetWorkManager()
    WorkManagerImpl.initialize(app as Context, app.workManagerConfiguration)
}
