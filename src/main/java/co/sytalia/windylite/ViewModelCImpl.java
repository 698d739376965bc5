package co.sytalia.windylite;

import co.sytalia.windylite.ui.forecast.ForecastComponent;
import co.sytalia.windylite.ui.informer.InformerMarkerA;
import co.sytalia.windylite.ui.map.standalone.MapMarkerQ;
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
import component.GeneratedComponent;
import fragments.HiltInjectable;
import injection.FragmentInjectable;
import provision.Providers;
import provision.Supplier;
import settings.SettingsFragmentInjectable;

/**
 * Component behind the fragment and page injection interfaces listed here. It stores the app and
 * activity components.
 */
public final class ViewModelCImpl implements
        ForecastComponent,
        InformerMarkerA,
        MapMarkerQ,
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

    public Supplier firstProvider;
    public Supplier secondProvider;

    /**
     * The retained component is a constructor argument, but only the app and activity components
     * are kept in fields.
     */
    public ViewModelCImpl(
            DaggerAppComponent singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl,
            ActivityCImpl activityCImpl) {

        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;

        // Index 0 supplies MainScreenController and index 1 supplies ActivityDependencies. Both
        // are built with activityCImpl.activity and wrapped with Providers.memoize.
        this.firstProvider = Providers.memoize(new UtilityProvider(singletonCImpl, activityCImpl, 0));
        this.secondProvider = Providers.memoize(new UtilityProvider(singletonCImpl, activityCImpl, 1));
    }
}
