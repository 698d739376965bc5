package dagger.hilt.android.internal.managers;

/** Entry point of the retained component that gives its lifecycle (Hilt's ActivityRetainedLifecycleEntryPoint). */
public interface e_2 extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
}
