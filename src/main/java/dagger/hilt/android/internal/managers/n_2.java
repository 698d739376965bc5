package dagger.hilt.android.internal.managers;

import android.view.View;

import dagger.hilt.internal.GeneratedComponentManager;

/** Component manager of a Hilt view (Hilt's ViewComponentManager, without fragment bindings). */
public final class n_2 implements GeneratedComponentManager<Object> {
    public final ViewComponentManager manager;

    public n_2(View view) {
        this.manager = new ViewComponentManager(view, false);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }
}
