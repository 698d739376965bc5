package co.sytalia.windylite;

import android.content.Context;

import co.sytalia.windylite.location.SharedLocationManager;
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.DaysWidgetEntryPoint;
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.NowWidgetEntryPoint;
import app.layout.util.CommonUtils;
import component.InjectableComponent;
import debug.DebugSettings;
import entrypoints.SingletonEntryPoint;
import inject.DoubleCheckedSupplier;
import inject.SingleCheckedSupplier;
import inject.Supplier;
import injection.ApplicationInjector;
import module.ApplicationModule;
import app.social.TimeUtils;

/**
 * Root component that also implements every app-wide entry point and injector interface, so one
 * instance can be handed out wherever any of them is requested. It holds the application-scoped
 * providers that child components reach through their appComponent field.
 */
public final class DaggerAppComponent implements ApplicationInjector, AppComponent, DaysWidgetEntryPoint,
        NowWidgetEntryPoint, SingletonEntryPoint, dagger.hilt.android.internal.managers.c_2,
        dagger.hilt.android.internal.managers.j_2, InjectableComponent {
    /**
     * Mirrors the appComponent field of the child components, so code that walks to the root
     * through appComponent works the same whether it starts here or in a child.
     */
    public final DaggerAppComponent appComponent = this;
    public final ApplicationModule applicationModule;
    /**
     * Supplied by the caller at construction and kept for bindings that need it.
     */
    public final TimeUtils activityRetainedModule;
    // Each provider is named after the binding id it resolves in AppSwitchingProvider.
    public Supplier binding4Provider;
    public Supplier binding3Provider;
    public Supplier debugSettingsProvider;
    public Supplier binding1Provider;
    public Supplier binding0Provider;
    public Supplier binding9Provider;
    public Supplier binding8Provider;
    public Supplier binding7Provider;
    public Supplier binding10Provider;
    public Supplier binding6Provider;
    public Supplier binding11Provider;
    public Supplier binding5Provider;
    public Supplier binding15Provider;
    public Supplier binding16Provider;
    public Supplier binding14Provider;
    public Supplier binding13Provider;
    public Supplier binding17Provider;
    public Supplier binding12Provider;
    public Supplier binding21Provider;
    public Supplier binding22Provider;
    public Supplier binding20Provider;
    public Supplier binding19Provider;
    public Supplier binding18Provider;
    public Supplier binding27Provider;
    public Supplier binding29Provider;
    public Supplier binding28Provider;
    public Supplier binding32Provider;
    public Supplier binding31Provider;
    public Supplier binding30Provider;
    public Supplier binding35Provider;
    public Supplier binding34Provider;
    public Supplier binding33Provider;
    public Supplier binding36Provider;
    public Supplier binding26Provider;
    public Supplier binding37Provider;
    public Supplier binding25Provider;
    public Supplier binding38Provider;
    public Supplier binding39Provider;
    public Supplier binding40Provider;
    public Supplier binding24Provider;
    public Supplier binding42Provider;
    public Supplier binding43Provider;
    public Supplier binding41Provider;
    public Supplier binding45Provider;
    public Supplier binding46Provider;
    public Supplier binding44Provider;
    public Supplier binding23Provider;
    public Supplier binding48Provider;
    public Supplier binding49Provider;
    public Supplier binding47Provider;
    public Supplier binding51Provider;
    public Supplier binding50Provider;
    public Supplier binding53Provider;
    public Supplier binding52Provider;
    public Supplier binding56Provider;
    public Supplier binding55Provider;
    public Supplier binding54Provider;
    public Supplier binding58Provider;
    public Supplier binding59Provider;
    public Supplier binding57Provider;
    public Supplier binding62Provider;
    public Supplier binding64Provider;
    public Supplier binding63Provider;
    public Supplier binding61Provider;
    public Supplier binding66Provider;
    public Supplier binding65Provider;
    public Supplier binding60Provider;
    public Supplier binding67Provider;
    public Supplier binding68Provider;
    public Supplier binding69Provider;
    public Supplier binding73Provider;
    public Supplier binding72Provider;
    public Supplier binding71Provider;
    public Supplier binding70Provider;
    public Supplier binding74Provider;
    public Supplier binding76Provider;
    public Supplier binding75Provider;
    public Supplier binding77Provider;
    public Supplier binding78Provider;
    public Supplier binding79Provider;
    public Supplier binding80Provider;
    public Supplier binding81Provider;
    public Supplier binding82Provider;
    public Supplier binding83Provider;

    /**
     * Every provider is given this component, so bindings resolve their dependencies against these
     * fields. Three wrappings are used: DoubleCheckedSupplier, SingleCheckedSupplier and
     * CommonUtils.newProvider. Keep a binding's wrapper when moving or renaming its field, because
     * the wrapper, not the id, decides how that binding's instance is created and kept.
     */
    public DaggerAppComponent(ApplicationModule applicationModule, TimeUtils activityRetainedModule) {
        this.applicationModule = applicationModule;
        this.activityRetainedModule = activityRetainedModule;
        // Assignment order is not numeric; keep it as it stands when adding a binding rather than
        // sorting by id.
        binding4Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 4));
        binding3Provider = CommonUtils.newProvider(this, 3);
        // Binding 2 is the only provider not named by its id.
        debugSettingsProvider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 2));
        binding1Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 1));
        binding0Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 0));
        binding9Provider = CommonUtils.newProvider(this, 9);
        binding8Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 8));
        binding7Provider = CommonUtils.newProvider(this, 7);
        binding10Provider = CommonUtils.newProvider(this, 10);
        binding6Provider = CommonUtils.newProvider(this, 6);
        binding11Provider = CommonUtils.newProvider(this, 11);
        binding5Provider = SingleCheckedSupplier.of(new AppSwitchingProvider(this, 5));
        binding15Provider = CommonUtils.newProvider(this, 15);
        binding16Provider = CommonUtils.newProvider(this, 16);
        binding14Provider = CommonUtils.newProvider(this, 14);
        binding13Provider = CommonUtils.newProvider(this, 13);
        binding17Provider = CommonUtils.newProvider(this, 17);
        binding12Provider = SingleCheckedSupplier.of(new AppSwitchingProvider(this, 12));
        binding21Provider = CommonUtils.newProvider(this, 21);
        binding22Provider = CommonUtils.newProvider(this, 22);
        binding20Provider = CommonUtils.newProvider(this, 20);
        binding19Provider = CommonUtils.newProvider(this, 19);
        binding18Provider = SingleCheckedSupplier.of(new AppSwitchingProvider(this, 18));
        binding27Provider = CommonUtils.newProvider(this, 27);
        binding29Provider = CommonUtils.newProvider(this, 29);
        binding28Provider = CommonUtils.newProvider(this, 28);
        binding32Provider = CommonUtils.newProvider(this, 32);
        binding31Provider = CommonUtils.newProvider(this, 31);
        binding30Provider = CommonUtils.newProvider(this, 30);
        binding35Provider = CommonUtils.newProvider(this, 35);
        binding34Provider = CommonUtils.newProvider(this, 34);
        binding33Provider = CommonUtils.newProvider(this, 33);
        binding36Provider = CommonUtils.newProvider(this, 36);
        binding26Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 26));
        binding37Provider = CommonUtils.newProvider(this, 37);
        binding25Provider = CommonUtils.newProvider(this, 25);
        binding38Provider = CommonUtils.newProvider(this, 38);
        binding39Provider = CommonUtils.newProvider(this, 39);
        binding40Provider = CommonUtils.newProvider(this, 40);
        binding24Provider = CommonUtils.newProvider(this, 24);
        binding42Provider = CommonUtils.newProvider(this, 42);
        binding43Provider = CommonUtils.newProvider(this, 43);
        binding41Provider = CommonUtils.newProvider(this, 41);
        binding45Provider = CommonUtils.newProvider(this, 45);
        binding46Provider = CommonUtils.newProvider(this, 46);
        binding44Provider = CommonUtils.newProvider(this, 44);
        binding23Provider = CommonUtils.newProvider(this, 23);
        binding48Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 48));
        binding49Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 49));
        binding47Provider = CommonUtils.newProvider(this, 47);
        binding51Provider = CommonUtils.newProvider(this, 51);
        binding50Provider = CommonUtils.newProvider(this, 50);
        binding53Provider = CommonUtils.newProvider(this, 53);
        binding52Provider = CommonUtils.newProvider(this, 52);
        binding56Provider = CommonUtils.newProvider(this, 56);
        binding55Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 55));
        binding54Provider = CommonUtils.newProvider(this, 54);
        binding58Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 58));
        binding59Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 59));
        binding57Provider = CommonUtils.newProvider(this, 57);
        binding62Provider = CommonUtils.newProvider(this, 62);
        binding64Provider = CommonUtils.newProvider(this, 64);
        binding63Provider = CommonUtils.newProvider(this, 63);
        binding61Provider = CommonUtils.newProvider(this, 61);
        binding66Provider = CommonUtils.newProvider(this, 66);
        binding65Provider = CommonUtils.newProvider(this, 65);
        binding60Provider = CommonUtils.newProvider(this, 60);
        binding67Provider = CommonUtils.newProvider(this, 67);
        binding68Provider = CommonUtils.newProvider(this, 68);
        binding69Provider = CommonUtils.newProvider(this, 69);
        binding73Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 73));
        binding72Provider = DoubleCheckedSupplier.of(new AppSwitchingProvider(this, 72));
        binding71Provider = CommonUtils.newProvider(this, 71);
        binding70Provider = CommonUtils.newProvider(this, 70);
        binding74Provider = CommonUtils.newProvider(this, 74);
        binding76Provider = CommonUtils.newProvider(this, 76);
        binding75Provider = CommonUtils.newProvider(this, 75);
        binding77Provider = CommonUtils.newProvider(this, 77);
        binding78Provider = CommonUtils.newProvider(this, 78);
        binding79Provider = CommonUtils.newProvider(this, 79);
        binding80Provider = CommonUtils.newProvider(this, 80);
        binding81Provider = CommonUtils.newProvider(this, 81);
        binding82Provider = CommonUtils.newProvider(this, 82);
        binding83Provider = CommonUtils.newProvider(this, 83);
    }

    /**
     * Static and given the component explicitly, so it can be called from inside a provider with
     * whatever component reference that provider holds. Each call constructs a new
     * SharedLocationManager; nothing is cached at this level.
     */
    public static SharedLocationManager provideLocationProvider(DaggerAppComponent component) {
        Context context = component.applicationModule.applicationContext;
        com.google.common.util.concurrent.c_2.s(context);

        // The cast must match what binding 2 produces; a mismatch only shows up here at runtime as
        // a ClassCastException.
        DebugSettings debugSettings = (DebugSettings) component.debugSettingsProvider.get();

        return new SharedLocationManager(context, debugSettings);
    }
}
