package kotlin;

import kotlin.jvm.functions.Function0;

/**
 * Library-internal name used across the tree: b = lazy(initializer).
 */
public final class a_2 {

    private a_2() {
    }

    public static <T> Lazy<T> b(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
