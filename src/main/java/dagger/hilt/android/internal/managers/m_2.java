package dagger.hilt.android.internal.managers;

/**
 * Entry points of the activity component that build fragment and view components (Hilt's
 * FragmentComponentBuilderEntryPoint and ViewComponentBuilderEntryPoint).
 */
public interface m_2 extends FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint {
}
