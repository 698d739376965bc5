package dagger.hilt.android.internal.managers;

/** Entry point of the app component that builds retained components (Hilt's ActivityRetainedComponentBuilderEntryPoint). */
public interface c_2 extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}
