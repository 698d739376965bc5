/*
 * Makes the days widget provider fill its fields from the app component the first time any
 * broadcast reaches it. This happens before AppWidgetProvider dispatches the broadcast to the
 * update, delete or other widget callbacks.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Base of DaysWeatherWidget: the first broadcast fills the widget's fields from the app component before
 * the widget callbacks run.
 */
public abstract class Hilt_DaysWeatherWidget extends AppWidgetProvider {
    /**
     * Volatile, so a thread that sees true also sees the fields the injection set. It is checked
     * once outside the lock and again inside it, so each provider instance asks the component at
     * most once.
     */
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come before super.onReceive, which calls the widget callbacks that use the injected
        // fields.
        inject(context);
        super.onReceive(context, intent);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((DaysWidgetEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).injectDaysWeatherWidget(this);
                    injected = true;
                }
            }
        }
    }
}
