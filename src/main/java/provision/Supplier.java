package provision;

/** inject.Supplier under the name the activity and view-model components use. */
public interface Supplier<T> extends inject.Supplier<T> {
}
