package kotlin.jvm.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** The drawable look-up the code calls by this name: AppCompatResources.getDrawable. */
public final class f_2 {
    private f_2() {}

    public static Drawable k(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
