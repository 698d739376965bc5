/*
 * Activity-level dependency component. Its nested Builder makes one from the app-wide component,
 * the retained component and a single Activity. It hands out the activity's view-model factory,
 * builders for fragment and view components, and a few objects bound to the activity. The three
 * Supplier fields are created once in the constructor from SwitchingProvider with id 0 and indexes
 * 0, 1 and 2, and each is wrapped in Providers.memoize. Fragment components built here receive
 * this instance and can read its activity. The view-model component builder receives only the app
 * and retained components, so nothing built through it reaches the Activity.
 */
package co.sytalia.windylite;

import android.app.Activity;
import android.content.Context;

import com.google.common.collect.ImmutableMap;

import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.permissions.LocationStateLogger;
import co.sytalia.windylite.ui.UiMarker;
import co.sytalia.windylite.ui.debug.DebugMarker;
import co.sytalia.windylite.ui.map.standalone.StandaloneMarkerK;
import co.sytalia.windylite.ui.month.MonthForecastEntryPoint;
import co.sytalia.windylite.ui.pro.BuyProInjectable;
import co.sytalia.windylite.ui.search.list.SearchInjectable;
import co.sytalia.windylite.ui.search.map.MapActivityMarker;
import co.sytalia.windylite.widgets.launcher.WidgetLauncherMarker;
import co.sytalia.windylite.widgets.revised.presentation.configuration.CustomWidgetConfigurationComponent;
import co.sytalia.windylite.widgets.revised.presentation.configuration.WidgetConfigurationComponent;
import component.GeneratedComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import injection.ActivityInjectable;
import java.util.Map;

import androidx.fragment.app.Fragment;
import android.view.View;
import provision.Providers;
import provision.Supplier;
import screens.ScreenMarker;
import settings.SettingsInjectable;

/**
 * The long interface list lets each activity or screen cast this one object to whichever injector
 * or entry-point type it expects.
 */
public final class ActivityCImpl implements UiMarker, ScreenMarker, DebugMarker, StandaloneMarkerK,
        MonthForecastEntryPoint, BuyProInjectable, SearchInjectable, MapActivityMarker, SettingsInjectable,
        WidgetLauncherMarker, CustomWidgetConfigurationComponent, WidgetConfigurationComponent,
        ActivityInjectable, dagger.hilt.android.internal.managers.h_2,
        dagger.hilt.android.internal.managers.m_2, GeneratedComponent {
    /**
     * Points back at this instance and is set during field initialisation, before the constructor
     * body runs.
     */
    public final ActivityCImpl activityCImpl = this;
    public final DaggerAppComponent singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    /**
     * The activity this component serves. The UpdateManager and RateUsManager branches of
     * SwitchingProvider read it, and so do the UtilityProvider instances made for each fragment.
     */
    public final Activity activity;
    /**
     * Activity-bound suppliers: index 0 builds an UpdateManager, 1 a RateUsManager and 2 an
     * OnboardingInsetsController.
     */
    public Supplier updateManagerProvider;
    public Supplier rateUsProvider;
    public Supplier insetsControllerProvider;

    public ActivityCImpl(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                         Activity activity) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activity = activity;
        // Passing this as the component lets SwitchingProvider cast it back to ActivityCImpl. Its
        // get() reads activity and singletonCImpl through that reference, so both are assigned
        // before the suppliers exist.
        updateManagerProvider = Providers.memoize(new SwitchingProvider(singletonCImpl, this, 0, 0));
        rateUsProvider = Providers.memoize(new SwitchingProvider(singletonCImpl, this, 1, 0));
        insetsControllerProvider = Providers.memoize(new SwitchingProvider(singletonCImpl, this, 2, 0));
    }

    /**
     * The view-model factory of this activity and its fragments (Hilt's InternalFactoryFactory): the
     * keys name the view models the graph builds.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to getViewModelMap, so every call builds a new key map and a new factory
        // rather than reusing an earlier one.
        return getViewModelMap();
    }

    /**
     * Builds the factory from a map of view-model class names, whose values are all TRUE so only
     * the keys vary, and a ViewModelComponentImpl builder.
     */
    public final DefaultViewModelFactories.InternalFactoryFactory getViewModelMap() {
        // The thirteen keys below follow the order of SwitchingProvider's view-model cases 0 to
        // 12. For example, MapViewModel is the fifth key here and case 4 there.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(13);
        Boolean enabled = Boolean.TRUE;
        builder.put("co.sytalia.windylite.ui.informer.viewmodel.BottomInformerViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.pro.BuyProViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.forecast.mvvm.ForecastViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.MainViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.search.map.MapViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.map.standalone.CynovikMapViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.month.MonthForecastViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.onboarding.pages.pro.OnboardingBuyProViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.onboarding.OnboardingViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.search.list.SearchViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.forecast.whatsnew.WhatsNewViewModel", enabled);
        builder.put("co.sytalia.windylite.widgets.revised.presentation.configuration.WidgetConfigurationViewModel", enabled);
        builder.put("co.sytalia.windylite.widgets.launcher.WidgetLaunchViewModel", enabled);
        // ImmutableMap.Builder.build throws IllegalArgumentException on a duplicate key, so each
        // name may appear only once.
        ImmutableMap map = builder.build();
        // Wraps the string-keyed map so that it can be queried with Class keys while it holds only
        // names.
        Map<Class<?>, Boolean> viewModelKeys = LazyClassKeyMap.of(map);
        ActivityRetainedCImpl activityRetainedCImpl = this.activityRetainedCImpl;
        DaggerAppComponent singletonCImpl = this.singletonCImpl;
        // Receives no Activity, so nothing created through this builder can reach this component's
        // activity field.
        ViewModelComponentImpl.Builder viewModelComponentBuilder =
                new ViewModelComponentImpl.Builder(singletonCImpl, activityRetainedCImpl);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys,
                viewModelComponentBuilder);
    }

    /**
     * Builds a new LocationStateLogger on each call from the application context and the shared
     * analytics manager. checkNotNull throws NullPointerException if the application module holds
     * no application.
     */
    public final LocationStateLogger getPermissionManager() {
        DaggerAppComponent singletonCImpl = this.singletonCImpl;
        Context context = singletonCImpl.applicationModule.application;
        com.google.common.base.Preconditions.checkNotNull(context);
        AnalyticsManager analyticsManager = singletonCImpl.analyticsManagerProvider.get();
        return new LocationStateLogger(context, analyticsManager);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each fragment gets its own ViewModelCImpl, built around this activity component.
        return new ViewModelCImpl.Builder(singletonCImpl, activityRetainedCImpl, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // Views get a component built from the app-wide component alone, so they see neither this
        // activity nor its retained parent.
        return new ScopedComponentImpl.Builder(singletonCImpl);
    }

    /** Builder that Hilt's activity component manager calls (Hilt's ActivityComponentBuilder). */
    public static final class Builder implements ActivityComponentBuilder {
        public final DaggerAppComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * Not final because activity(...) sets it. activity(...) must be called before build(),
         * otherwise the component is created with a null activity.
         */
        public Activity activity;

        public Builder(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // Rejects a null activity with NullPointerException before storing it.
            com.google.common.base.Preconditions.checkNotNull(activity);
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Each build creates a separate component. The two shared parents are passed through
            // unchanged.
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }
}
