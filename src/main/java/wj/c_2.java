package wj;

/**
 * The Dagger factory role (dagger.internal.Factory): a provider that builds its type from other
 * providers. Implemented by MapDataFactory_Factory.
 */
public interface c_2<T> extends dagger.internal.Factory<T> {
}
