package m1;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** In-process broadcasts (the role of LocalBroadcastManager.getInstance, which it hands on to). */
public final class b_2 {
    private b_2() {
    }

    public static LocalBroadcastManager a(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
