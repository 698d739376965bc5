package kotlin.jvm.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Library-internal name used across the tree: k = ContextCompat.getDrawable(context, id).
 */
public final class f_2 {

    private f_2() {
    }

    public static Drawable k(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
