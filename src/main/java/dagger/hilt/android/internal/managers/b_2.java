package dagger.hilt.android.internal.managers;

import android.app.Activity;

import component.GeneratedComponentHolder;

/** Component manager of a Hilt activity (Hilt's ActivityComponentManager); b() gives its saved-state holder. */
public class b_2 extends ActivityComponentManager implements GeneratedComponentHolder,
        hilt.GeneratedComponentHolder, componentsupport.GeneratedComponentHolder,
        components.GeneratedComponentHolder, components.ComponentHolder {
    public b_2(Activity activity) {
        super(activity);
    }

    public final i_2 b() {
        return new i_2(getSavedStateHandleHolder());
    }
}
