package dagger.hilt.android.internal.managers;

import android.view.View;

/** The view component holder the code calls by this name: Hilt's ViewComponentManager for a view. */
public final class n_2 {
    private final ViewComponentManager manager;

    public n_2(View view) {
        manager = new ViewComponentManager(view, false);
    }

    public Object generatedComponent() {
        return manager.generatedComponent();
    }
}
