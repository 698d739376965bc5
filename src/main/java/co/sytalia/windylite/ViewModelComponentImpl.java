/*
 * Provides the view-model component that Hilt's view-model factory builds around a
 * SavedStateHandle. It offers a map from view-model class to provider and an empty assisted map.
 * The constructor creates thirteen SwitchingProviders, each holding the root, this component and
 * its own index, and getHiltViewModelMap registers provider N under one class name. The Builder
 * carries the root, the retained component and the handle into the constructor; build passes along
 * whatever handle was set, or null if none was.
 */
package co.sytalia.windylite;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.LazyClassKeyMap;

import component.InjectableComponent;
import viewmodel.ViewModelInjector;

public final class ViewModelComponentImpl implements ViewModelInjector, InjectableComponent {
    public final DaggerAppComponent appComponent;

    /**
     * The handle given to the Builder; it is null when the Builder's savedStateHandle was never
     * called.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Field N holds the provider created with index N. The index passed in, not the field, is what
     * tells these providers apart.
     */
    public SwitchingProvider binding0Provider;

    public SwitchingProvider binding1Provider;

    public SwitchingProvider binding2Provider;

    public SwitchingProvider binding3Provider;

    public SwitchingProvider binding4Provider;

    public SwitchingProvider binding5Provider;

    public SwitchingProvider binding6Provider;

    public SwitchingProvider binding7Provider;

    public SwitchingProvider binding8Provider;

    public SwitchingProvider binding9Provider;

    public SwitchingProvider binding10Provider;

    public SwitchingProvider binding11Provider;

    public SwitchingProvider binding12Provider;

    public ViewModelComponentImpl(DaggerAppComponent appComponent,
                                  ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;

        // Each provider gets the root and this component, which holds savedStateHandle. The last
        // argument is 1 for all thirteen.
        binding0Provider = new SwitchingProvider(appComponent, this, 0, 1);

        binding1Provider = new SwitchingProvider(appComponent, this, 1, 1);
        binding2Provider = new SwitchingProvider(appComponent, this, 2, 1);
        binding3Provider = new SwitchingProvider(appComponent, this, 3, 1);
        binding4Provider = new SwitchingProvider(appComponent, this, 4, 1);

        binding5Provider = new SwitchingProvider(appComponent, this, 5, 1);
        binding6Provider = new SwitchingProvider(appComponent, this, 6, 1);
        binding7Provider = new SwitchingProvider(appComponent, this, 7, 1);

        binding8Provider = new SwitchingProvider(appComponent, this, 8, 1);
        binding9Provider = new SwitchingProvider(appComponent, this, 9, 1);
        binding10Provider = new SwitchingProvider(appComponent, this, 10, 1);
        binding11Provider = new SwitchingProvider(appComponent, this, 11, 1);
        binding12Provider = new SwitchingProvider(appComponent, this, 12, 1);
    }

    /** The view models of the graph by class name, in the order of ActivityCImpl's keys. */
    @Override
    @SuppressWarnings("unchecked")
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Adding a view model takes a new field, a provider in the constructor and an entry here.
        // The expected size is only a sizing hint for the map.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(13);
        // Keys are fully qualified class names, so renaming or moving a view-model class without
        // editing its string leaves it unregistered. ImmutableMap.Builder.build throws
        // IllegalArgumentException on a duplicate key.
        builder.put("co.sytalia.windylite.ui.informer.viewmodel.BottomInformerViewModel", binding0Provider);
        builder.put("co.sytalia.windylite.ui.pro.BuyProViewModel", binding1Provider);
        builder.put("co.sytalia.windylite.ui.forecast.mvvm.ForecastViewModel", binding2Provider);
        builder.put("co.sytalia.windylite.ui.MainViewModel", binding3Provider);
        builder.put("co.sytalia.windylite.ui.search.map.MapViewModel", binding4Provider);
        builder.put("co.sytalia.windylite.ui.map.standalone.CynovikMapViewModel", binding5Provider);
        builder.put("co.sytalia.windylite.ui.month.MonthForecastViewModel", binding6Provider);
        builder.put("co.sytalia.windylite.ui.onboarding.pages.pro.OnboardingBuyProViewModel", binding7Provider);
        builder.put("co.sytalia.windylite.ui.onboarding.OnboardingViewModel", binding8Provider);
        builder.put("co.sytalia.windylite.ui.search.list.SearchViewModel", binding9Provider);
        builder.put("co.sytalia.windylite.ui.forecast.whatsnew.WhatsNewViewModel", binding10Provider);
        builder.put("co.sytalia.windylite.widgets.revised.presentation.configuration.WidgetConfigurationViewModel", binding11Provider);
        builder.put("co.sytalia.windylite.widgets.launcher.WidgetLaunchViewModel", binding12Provider);
        // LazyClassKeyMap presents the name-keyed map as the Class-keyed map this method returns;
        // the cast is unchecked.
        return LazyClassKeyMap.of((Map<String, Provider<ViewModel>>) builder.build());
    }

    /** No view model here is built with assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /** Builder that Hilt's view-model factory calls (Hilt's ViewModelComponentBuilder). */
    public static final class Builder implements ViewModelComponentBuilder {
        public final DaggerAppComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public SavedStateHandle savedStateHandle;

        public Builder(DaggerAppComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Rejects null with NullPointerException.
            com.google.common.base.Preconditions.checkNotNull(handle);
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // The lifecycle is not stored; only the root, the retained component and the handle
            // reach the constructor.
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Creates a new component on each call, using the handle set at that moment.
            return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
        }
    }
}
