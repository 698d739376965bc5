package scoped;

/** The view component's role as Hilt's ViewComponent and ViewWithFragmentComponent. */
public interface ScopedEntryPoint extends dagger.hilt.android.components.ViewComponent,
        dagger.hilt.android.components.ViewWithFragmentComponent {
}
