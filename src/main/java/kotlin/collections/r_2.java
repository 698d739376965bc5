package kotlin.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Library-internal name used across the tree: c = arrayListOf(elements), e = listOf(elements).
 */
public final class r_2 {

    private r_2() {
    }

    public static <T> ArrayList<T> c(T element) {
        ArrayList<T> list = new ArrayList<>(1);
        list.add(element);
        return list;
    }

    public static <T> ArrayList<T> c(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static <T> List<T> e(T[] elements) {
        return Arrays.asList(elements);
    }
}
