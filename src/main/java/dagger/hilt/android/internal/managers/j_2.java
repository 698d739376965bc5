package dagger.hilt.android.internal.managers;

/** Entry point of the app component that builds service components (Hilt's ServiceComponentBuilderEntryPoint). */
public interface j_2 extends ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
