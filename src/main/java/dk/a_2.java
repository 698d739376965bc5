package dk;

/**
 * The provider role (javax.inject.Provider): get() hands out an instance. Named so by the Dagger
 * factory MapDataFactory_Factory.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
}
