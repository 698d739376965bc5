package modules;

import android.app.Application;

import module.ApplicationModule;

/** Gives the Application held by the app graph's module (Hilt's ApplicationContextModule.provideApplication). */
public final class ApplicationFactory {
    private ApplicationFactory() {
    }

    public static Application provideAppContext(ApplicationModule module) {
        Application application = module.application;
        com.google.common.base.Preconditions.checkNotNull(application);
        return application;
    }
}
