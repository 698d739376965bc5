package com.google.common.util.concurrent;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Primitives;

/**
 * Library-internal name used across the tree: s = checkNotNull, t = checkState, E = the boxed
 * class of a class, k = an error log line, D = whether Hilt's fragment getContext fix is disabled.
 */
public final class c_2 {

    private c_2() {
    }

    public static <T> T s(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static void t(boolean expression, String errorMessage) {
        Preconditions.checkState(expression, errorMessage);
    }

    public static <T> Class<T> E(Class<T> type) {
        return Primitives.wrap(type);
    }

    public static void k(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    /**
     * Hilt answers true when the graph binds no @DisableFragmentGetContextFix flag, and the
     * hand-written graph binds none.
     */
    public static boolean D(Context context) {
        return true;
    }
}
