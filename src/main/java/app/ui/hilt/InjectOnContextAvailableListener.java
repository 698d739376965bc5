package app.ui.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.lang.reflect.InvocationTargetException;

/**
 * Context-available listener that a Hilt activity base registers in its constructor: once the
 * context is there (before onCreate) it calls the base's inject(). The index names the activity
 * (1 main, 2 browser, 3 debug, 4 full map, 5 month, 6 buy Pro, 7 search, 8 map pick, 9 settings,
 * 10-12 widgets).
 */
public final class InjectOnContextAvailableListener implements OnContextAvailableListener {
    public final Object host;
    public final int index;

    public InjectOnContextAvailableListener(Object host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onContextAvailable(Context context) {
        try {
            host.getClass().getMethod("inject").invoke(host);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No inject() on " + host.getClass().getName() + " (" + index + ")", e);
        }
    }
}
