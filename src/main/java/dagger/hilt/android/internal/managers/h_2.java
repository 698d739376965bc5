package dagger.hilt.android.internal.managers;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Entry point of the activity component that gives the view-model factory (Hilt's DefaultViewModelFactories.ActivityEntryPoint). */
public interface h_2 extends DefaultViewModelFactories.ActivityEntryPoint {
}
