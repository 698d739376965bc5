/*
 * Fragment-level component. Its Builder makes one per fragment from the app and activity
 * components, and fragments cast it to the injector or entry-point interface they need. It holds
 * both parents under two names each, plus two activity-bound helper suppliers built from
 * UtilityProvider. View-model requests go to the host activity's factory, and views get builders
 * that see only the app component.
 */
package co.sytalia.windylite;

import co.sytalia.windylite.ui.forecast.ForecastComponent;
import co.sytalia.windylite.ui.informer.InformerMarkerA;
import co.sytalia.windylite.ui.map.standalone.MapMarkerQ;
import co.sytalia.windylite.ui.map.standalone.CynovikMapFragmentInjector;
import co.sytalia.windylite.ui.informer.BottomInformerFragmentInjector;
import app.ui.hilt.MainTabsFragmentInjector;
import co.sytalia.windylite.ui.month.MonthForecastFragmentEntryPoint;
import co.sytalia.windylite.ui.onboarding.OnboardingFragmentEntryPoint;
import co.sytalia.windylite.ui.onboarding.pages.geo.GeoPageComponent;
import co.sytalia.windylite.ui.onboarding.pages.pro.BuyProPageComponent;
import co.sytalia.windylite.ui.onboarding.pages.values.ValuesPageComponent;
import co.sytalia.windylite.ui.onboarding.pages.values.ValuesSecondPageComponent;
import co.sytalia.windylite.ui.pro.BuyProEntryPoint;
import co.sytalia.windylite.ui.pro.blackfriday.BlackFridayInjectable;
import co.sytalia.windylite.ui.pro.carousel.CarouselInjectable;
import co.sytalia.windylite.ui.pro.umbrella.UmbrellaInjectable;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.main.MainScreenController;
import co.sytalia.windylite.util.ActivityDependencies;
import component.GeneratedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import fragments.HiltInjectable;
import injection.FragmentInjectable;
import provision.Providers;
import provision.Supplier;
import settings.SettingsFragmentInjectable;

public final class ViewModelCImpl implements
        ForecastComponent,
        InformerMarkerA,
        MapMarkerQ,
        CynovikMapFragmentInjector,
        BottomInformerFragmentInjector,
        MainTabsFragmentInjector,
        MonthForecastFragmentEntryPoint,
        OnboardingFragmentEntryPoint,
        GeoPageComponent,
        BuyProPageComponent,
        ValuesPageComponent,
        ValuesSecondPageComponent,
        BuyProEntryPoint,
        BlackFridayInjectable,
        CarouselInjectable,
        UmbrellaInjectable,
        SettingsFragmentInjectable,
        HiltInjectable,
        FragmentInjectable,
        GeneratedComponent {

    public final DaggerAppComponent singletonCImpl;

    public final ActivityCImpl activityCImpl;

    /** The two components above under the names the fragment injectors read them by. */
    public final DaggerAppComponent appComponent;
    public final ActivityCImpl hostComponent;

    /**
     * Yields a MainScreenController from UtilityProvider index 0.
     */
    public Supplier<MainScreenController> widgetManagerProvider;
    /**
     * Yields an ActivityDependencies from UtilityProvider index 1.
     */
    public Supplier<ActivityDependencies> settingsHelperProvider;

    public ViewModelCImpl(
            DaggerAppComponent singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl,
            ActivityCImpl activityCImpl) {

        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
        // The same two objects as the fields above. The parent fields must be set before the
        // suppliers below would ever be read.
        this.appComponent = singletonCImpl;
        this.hostComponent = activityCImpl;

        // Both suppliers close over activityCImpl, so the helpers they build use the host
        // activity's Activity.
        this.widgetManagerProvider = Providers.memoize(new UtilityProvider(singletonCImpl, activityCImpl, 0));
        this.settingsHelperProvider = Providers.memoize(new UtilityProvider(singletonCImpl, activityCImpl, 1));
    }

    /** The fragments' view-model factory is their activity's. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The activity builds a fresh factory on each call, and so does this. A fragment and its
        // activity therefore see the same thirteen view-model keys.
        return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // View-with-fragment builders receive only the app component. The same builder type also
        // serves ActivityCImpl.viewComponentBuilder.
        return new ScopedComponentImpl.Builder(singletonCImpl);
    }

    /** Builder that Hilt's fragment component manager calls (Hilt's FragmentComponentBuilder). */
    public static final class Builder implements FragmentComponentBuilder {
        public final DaggerAppComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;

        public Builder(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                       ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // Only the null check runs, which throws NullPointerException. build() creates the
            // component without the fragment.
            com.google.common.base.Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // A new component per build, sharing the parents that were passed to this builder.
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }
    }
}
