package dagger.hilt.android.internal.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Component manager of a Hilt fragment (Hilt's FragmentComponentManager); b(context) finds the activity. */
public class g_2 extends FragmentComponentManager {
    public g_2(Fragment fragment) {
        super(fragment);
    }

    public static Context b(Context context) {
        return findActivity(context);
    }
}
