package component;

/** A component of the app graph: Hilt's EntryPoints casts it to the entry point asked for. */
public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponent {
}
