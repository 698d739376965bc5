/*
 * Text view base that injects its analytics manager inside its constructor, using a component
 * built lazily on first request. The injected guard limits that injection to one pass per
 * instance.
 */
package co.sytalia.windylite.ui.pro.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import co.sytalia.windylite.ScopedComponentImpl;
import co.sytalia.windylite.analytics.AnalyticsManager;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.n_2;

public abstract class HiltProTextWidget extends AppCompatTextView implements ComponentHolder {
    public n_2 componentManager;
    public boolean injected;

    public HiltProTextWidget(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The casts require the component to be a ScopedComponentImpl and this view a
        // TopScreenProWidget, otherwise construction throws ClassCastException.
        ProWidgetInjectable proWidgetInjectable = (ProWidgetInjectable) generatedComponent();
        ((TopScreenProWidget) this).analyticsManager = (AnalyticsManager) ((ScopedComponentImpl) proWidgetInjectable).appComponent.analyticsManagerProvider.get();
    }

    @Override
    public final Object generatedComponent() {
        // Created on first use without any lock, so only the first call builds the manager.
        if (this.componentManager == null) {
            this.componentManager = new n_2(this);
        }
        return this.componentManager.generatedComponent();
    }
}
