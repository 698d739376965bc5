package entrypoints;

/** The app component's role as Hilt's SingletonComponent. */
public interface SingletonEntryPoint extends dagger.hilt.components.SingletonComponent {
}
