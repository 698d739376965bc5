package module;

import android.app.Application;
import android.content.Context;

/**
 * The application held by the app graph (the role of Hilt's ApplicationContextModule): bindings
 * read it as the Application or as the application Context.
 */
public final class ApplicationModule {
    public final Application application;
    public final Context applicationContext;

    public ApplicationModule(Application application) {
        this.application = application;
        this.applicationContext = application;
    }
}
