package injection;

/** The activity component's role as Hilt's ActivityComponent. */
public interface ActivityInjectable extends dagger.hilt.android.components.ActivityComponent {
}
