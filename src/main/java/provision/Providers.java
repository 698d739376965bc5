package provision;

import inject.DoubleCheckedSupplier;

/** Wrappers for the suppliers of the activity and view-model components. */
public final class Providers {
    private Providers() {
    }

    /** The supplier called once: its first instance is kept and returned by every get(). */
    public static <T> Supplier<T> memoize(Supplier<T> supplier) {
        inject.Supplier<T> once = DoubleCheckedSupplier.of(supplier);
        return once::get;
    }
}
