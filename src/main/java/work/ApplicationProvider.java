package work;

import android.app.Application;

import module.ApplicationModule;

/** Gives the Application held by the app graph's module (Hilt's ApplicationContextModule). */
public final class ApplicationProvider {
    private ApplicationProvider() {
    }

    public static Application provideApplication(ApplicationModule module) {
        Application application = module.application;
        com.google.common.base.Preconditions.checkNotNull(application);
        return application;
    }
}
