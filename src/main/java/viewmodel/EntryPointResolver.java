package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Default view-model factory of the Hilt activities and fragments (the role of Hilt's
 * DefaultViewModelFactories, which it hands on to): view models of the graph are built through the
 * component of the activity or fragment, every other one through the given default factory.
 * viewmodelsupport., common., factories. and app.viewmodel.EntryPointResolver are this class under
 * other names.
 */
public class EntryPointResolver {
    protected EntryPointResolver() {
    }

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity,
                                                               ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment,
                                                               ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory resolveFactory(ComponentActivity activity,
                                                           ViewModelProvider.Factory delegate) {
        return getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory resolve(ComponentActivity activity,
                                                    ViewModelProvider.Factory delegate) {
        return getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory resolveActivityFactory(ComponentActivity activity,
                                                                   ViewModelProvider.Factory delegate) {
        return getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory getViewModelFactory(Fragment fragment,
                                                                ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory resolveFragmentFactory(Fragment fragment,
                                                                   ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }
}
