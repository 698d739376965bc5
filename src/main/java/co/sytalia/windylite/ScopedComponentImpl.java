/*
 * Gives views, including views inside fragments, a component to be injected through. It keeps only
 * the root DaggerAppComponent, and the Builder that Hilt's view managers call makes a new one
 * around that root on each build.
 */
package co.sytalia.windylite;

import co.sytalia.windylite.ui.map.standalone.controls.prate.mode.PrateTypeViewEntryPoint;
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsEntryPoint;
import co.sytalia.windylite.ui.pro.widgets.ProWidgetInjectable;
import android.view.View;

import component.InjectableComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import map.controls.ext.LayerButtonComponent;
import scoped.ScopedEntryPoint;

public final class ScopedComponentImpl
        implements ScopedEntryPoint, LayerButtonComponent, PrateTypeViewEntryPoint,
            ForecastDetailsEntryPoint, ProWidgetInjectable, InjectableComponent,
            maplegend.GeneratedComponent {
    public final DaggerAppComponent appComponent;

    public ScopedComponentImpl(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Builder that Hilt's view component manager calls, for views of an activity and of a fragment
     * (Hilt's ViewComponentBuilder and ViewWithFragmentComponentBuilder).
     */
    public static final class Builder implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
        public final DaggerAppComponent appComponent;

        public Builder(DaggerAppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Builder view(View view) {
            // Rejects a null view with NullPointerException, then drops the view. The built
            // component depends only on the root, so every view gets an equal component.
            com.google.common.base.Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ScopedComponentImpl build() {
            // A new instance on every call, even for the same view.
            return new ScopedComponentImpl(appComponent);
        }
    }
}
