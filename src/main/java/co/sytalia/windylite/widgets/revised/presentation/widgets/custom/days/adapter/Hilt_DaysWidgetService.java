/*
 * Fills the days widget list service's fields in onCreate, before RemoteViewsService's own setup.
 * They come from a service component that generatedComponent creates on first use and keeps for
 * the life of the service instance.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.adapter;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import widgetservice.DaysWidgetInjectable;

/** Base of DaysWidgetService: onCreate fills the service's fields from its service component. */
public abstract class Hilt_DaysWidgetService extends RemoteViewsService {
    /**
     * Created at most once, under componentManagerLock. Volatile so that the unlocked null check
     * sees a manager another thread finished building.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so a second inject() on the same instance
            // does nothing, even if the first call threw.
            injected = true;
            ((DaysWidgetInjectable) generatedComponent()).injectDaysWidgetService(this);
        }
    }
}
