package inject;

/**
 * Wraps a supplier so that it is called once: the first get() stores the instance under a lock and
 * every later get() returns it (the role of Dagger's DoubleCheck).
 */
public final class DoubleCheckedSupplier<T> implements Supplier<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile Supplier<T> supplier;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheckedSupplier(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = supplier.get();
                    instance = result;
                    // The instance is stored, so the supplier is no longer needed.
                    supplier = null;
                }
            }
        }
        return (T) result;
    }

    /** Returns the supplier itself when it is already double-checked. */
    public static <T> Supplier<T> of(Supplier<T> supplier) {
        if (supplier instanceof DoubleCheckedSupplier) {
            return supplier;
        }
        return new DoubleCheckedSupplier<>(supplier);
    }
}
