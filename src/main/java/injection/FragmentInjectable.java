package injection;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The fragment component's role as Hilt's FragmentComponent: it gives the fragments' view-model
 * factory and builds the components of views inside fragments.
 */
public interface FragmentInjectable extends dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
}
