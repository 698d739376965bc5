package dagger.hilt.android.internal.managers;

/** Entry point of the retained component that builds activity components (Hilt's ActivityComponentBuilderEntryPoint). */
public interface a_2 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
}
