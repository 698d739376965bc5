package co.sytalia.windylite;

import androidx.lifecycle.SavedStateHandle;

import component.InjectableComponent;
import viewmodel.ViewModelInjector;

/**
 * Component created with a saved-state handle. It owns thirteen providers, with ids 0 to 12, that
 * resolve against both this component and the root.
 */
public final class ViewModelComponentImpl implements ViewModelInjector, InjectableComponent {
    public final DaggerAppComponent appComponent;

    public final SavedStateHandle savedStateHandle;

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

    /**
     * These providers are plain SwitchingProviders with no caching wrapper, unlike many of the
     * root's providers.
     */
    public ViewModelComponentImpl(DaggerAppComponent appComponent,
                                  ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;

        // Each field's number matches the id passed here, and the last argument is 1 for all
        // thirteen. A new binding needs the next free id and a matching field.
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
}
