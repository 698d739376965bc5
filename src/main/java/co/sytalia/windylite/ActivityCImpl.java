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
import entrypoints.EntryPointResolver;
import holder.DependencyHolder;
import injection.ActivityInjectable;
import provision.MapFactory;
import provision.Providers;
import provision.Supplier;
import screens.ScreenMarker;
import settings.SettingsInjectable;

/**
 * Activity-level component. It holds the activity, three suppliers for activity-bound objects, and
 * the view-model key map.
 */
public final class ActivityCImpl implements UiMarker, ScreenMarker, DebugMarker, StandaloneMarkerK,
        MonthForecastEntryPoint, BuyProInjectable, SearchInjectable, MapActivityMarker, SettingsInjectable,
        WidgetLauncherMarker, CustomWidgetConfigurationComponent, WidgetConfigurationComponent,
        ActivityInjectable, dagger.hilt.android.internal.managers.h_2,
        dagger.hilt.android.internal.managers.m_2, GeneratedComponent {
    public final ActivityCImpl activityCImpl = this;
    public final DaggerAppComponent singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public final Activity activity;
    public Supplier updateManagerProvider;
    public Supplier rateUsProvider;
    public Supplier utilityProvider;

    public ActivityCImpl(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                         Activity activity) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activity = activity;
        // Under id 0, indexes 0 to 2 select UpdateManager, RateUsManager and
        // OnboardingInsetsController in SwitchingProvider. Each supplier is wrapped with
        // Providers.memoize.
        updateManagerProvider = Providers.memoize(new SwitchingProvider(singletonCImpl, this, 0, 0));
        rateUsProvider = Providers.memoize(new SwitchingProvider(singletonCImpl, this, 1, 0));
        utilityProvider = Providers.memoize(new SwitchingProvider(singletonCImpl, this, 2, 0));
    }

    public final DependencyHolder getViewModelMap() {
        // The expected size 13 matches the 13 keys added below. Keep the two in step.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(13);
        int resolverCount = EntryPointResolver.count;
        Boolean enabled = Boolean.TRUE;
        // Every key maps to Boolean.TRUE. ImmutableMap's build throws on a duplicate key, so each
        // name may appear only once.
        builder.put("co.sytalia.windylite.ui.informer.viewmodel.a", enabled);
        builder.put("co.sytalia.windylite.ui.pro.q", enabled);
        builder.put("co.sytalia.windylite.ui.forecast.mvvm.b", enabled);
        builder.put("co.sytalia.windylite.ui.f", enabled);
        builder.put("co.sytalia.windylite.ui.search.map.d", enabled);
        builder.put("co.sytalia.windylite.ui.map.standalone.r", enabled);
        builder.put("co.sytalia.windylite.ui.month.g", enabled);
        builder.put("co.sytalia.windylite.ui.onboarding.pages.pro.e", enabled);
        builder.put("co.sytalia.windylite.ui.onboarding.d", enabled);
        builder.put("co.sytalia.windylite.ui.search.list.SearchViewModel", enabled);
        builder.put("co.sytalia.windylite.ui.forecast.whatsnew.d", enabled);
        builder.put("co.sytalia.windylite.widgets.revised.presentation.configuration.d", enabled);
        builder.put("co.sytalia.windylite.widgets.launcher.b", enabled);
        ImmutableMap map = builder.build();
        MapFactory viewModelKeys = new MapFactory(map);
        ActivityRetainedCImpl activityRetainedCImpl = this.activityRetainedCImpl;
        DaggerAppComponent singletonCImpl = this.singletonCImpl;
        // The builder gets both the app component and the retained component that this activity
        // component holds.
        com.google.firebase.messaging.p_2 viewModelComponentBuilder =
                new com.google.firebase.messaging.p_2(singletonCImpl, activityRetainedCImpl);
        // A new map and builder are made on every call. Nothing here is cached.
        return new DependencyHolder(viewModelKeys, viewModelComponentBuilder);
    }

    /**
     * Creates a new LocationStateLogger on every call. It gets the application context, not the
     * activity.
     */
    public final LocationStateLogger getPermissionManager() {
        DaggerAppComponent singletonCImpl = this.singletonCImpl;
        Context context = singletonCImpl.applicationModule.application;
        com.google.common.util.concurrent.c_2.s(context);
        AnalyticsManager analyticsManager = (AnalyticsManager) singletonCImpl.analyticsManager.get();
        return new LocationStateLogger(context, analyticsManager);
    }
}
