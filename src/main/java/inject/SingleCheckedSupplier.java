package inject;

/**
 * Wraps a supplier without a lock: get() stores the first instance and returns it afterwards. Two
 * threads calling the first get() at once may both call the supplier; one of the instances is kept
 * (the role of Dagger's SingleCheck).
 */
public final class SingleCheckedSupplier<T> implements Supplier<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile Supplier<T> supplier;
    private volatile Object instance = UNINITIALIZED;

    private SingleCheckedSupplier(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            Supplier<T> current = supplier;
            if (current == null) {
                // Another thread stored the instance between the two reads.
                result = instance;
            } else {
                result = current.get();
                instance = result;
                supplier = null;
            }
        }
        return (T) result;
    }

    /** Returns the supplier itself when it is already single- or double-checked. */
    public static <T> Supplier<T> of(Supplier<T> supplier) {
        if (supplier instanceof SingleCheckedSupplier || supplier instanceof DoubleCheckedSupplier) {
            return supplier;
        }
        return new SingleCheckedSupplier<>(supplier);
    }
}
