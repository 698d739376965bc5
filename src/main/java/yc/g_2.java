package yc;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The default Firebase app (the role of FirebaseApp, which it hands on to): f(context) initialises
 * it, c() returns it, b(class) gives one of its components, a() checks it is usable, and the field
 * a holds its application context.
 */
public final class g_2 {
    private static volatile g_2 instance;

    public final FirebaseApp app;
    public final Context a;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private g_2(FirebaseApp app) {
        this.app = app;
        this.a = app.getApplicationContext();
    }

    public static g_2 f(Context context) {
        synchronized (g_2.class) {
            if (instance == null) {
                instance = new g_2(FirebaseApp.initializeApp(context));
            }
            return instance;
        }
    }

    public static g_2 c() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (g_2.class) {
            if (instance == null) {
                instance = new g_2(app);
            }
            return instance;
        }
    }

    public void a() {
        FirebaseApp.getInstance();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T b(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No Firebase component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return (T) component;
    }
}
