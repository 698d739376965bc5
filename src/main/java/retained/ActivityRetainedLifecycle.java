package retained;

/** The retained component's role as Hilt's ActivityRetainedComponent. */
public interface ActivityRetainedLifecycle extends dagger.hilt.android.components.ActivityRetainedComponent {
}
