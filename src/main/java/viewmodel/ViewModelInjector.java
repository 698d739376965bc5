package viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * The view-model component's role as Hilt's ViewModelComponent: it gives the providers of the
 * graph's view models, keyed by class.
 */
public interface ViewModelInjector extends dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
