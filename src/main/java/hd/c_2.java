package hd;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Crashlytics (the role of FirebaseCrashlytics, which it hands on to): a() returns it, a.b is its
 * data-collection arbiter, whose fields App sets to switch crash collection on.
 */
public final class c_2 {
    private static volatile c_2 instance;

    public final Core a;

    private c_2(Core core) {
        this.a = core;
    }

    public static c_2 a() {
        synchronized (c_2.class) {
            if (instance == null) {
                instance = new c_2(new Core(new Arbiter(yc.g_2.c())));
            }
            return instance;
        }
    }

    /** Crashlytics' core; b is the data-collection arbiter. */
    public static final class Core {
        public final Arbiter b;

        Core(Arbiter b) {
            this.b = b;
        }
    }

    /**
     * Data-collection arbiter: a = its preferences, b = the Firebase app, c = lock of the task d,
     * e = whether d is resolved, f = whether the manifest set the flag, g = the flag itself.
     */
    public static final class Arbiter {
        public final SharedPreferences a;
        public final yc.g_2 b;
        public final Object c = new Object();
        public TaskCompletionSource<Void> d = new TaskCompletionSource<>();
        public boolean e;
        public boolean f;
        public Boolean g;

        Arbiter(yc.g_2 app) {
            this.b = app;
            this.a = app.a.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
            if (a.contains("firebase_crashlytics_collection_enabled")) {
                g = a.getBoolean("firebase_crashlytics_collection_enabled", true);
            }
        }

        /** The flag from the manifest's meta-data; null when the manifest does not set it. */
        public Boolean a(Context context) {
            f = false;
            return null;
        }

        /** Whether crash data is collected: the flag, or true when nothing set it. */
        public boolean b() {
            boolean enabled = g == null || g;
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
            return enabled;
        }
    }
}
