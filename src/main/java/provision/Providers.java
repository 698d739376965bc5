package provision;

import inject.DoubleCheckedSupplier;

/** Scoping of the activity-level bindings: memoize() keeps the first instance (Dagger's DoubleCheck.provider). */
public final class Providers {
    private Providers() {
    }

    public static <T> Supplier<T> memoize(Supplier<T> supplier) {
        inject.Supplier<T> memoized = DoubleCheckedSupplier.of(supplier);
        return memoized::get;
    }
}
