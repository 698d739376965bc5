package inject;

/**
 * Supplies one binding of the dependency graph: get() returns its instance (the role of
 * javax.inject.Provider, which it extends). provision.Supplier and di.Supplier are this interface
 * under other names.
 */
public interface Supplier<T> extends javax.inject.Provider<T> {
    @Override
    T get();
}
