package modules;

import android.content.Context;

import module.ApplicationModule;

/** Gives the application context held by the app graph's module (Hilt's ApplicationContextModule). */
public final class ApplicationFactory {
    private ApplicationFactory() {
    }

    public static Context provideAppContext(ApplicationModule module) {
        Context context = module.applicationContext;
        com.google.common.util.concurrent.c_2.s(context);
        return context;
    }
}
