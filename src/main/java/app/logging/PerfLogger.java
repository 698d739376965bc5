/*
 * Wraps Android logging under one fixed tag, and each method writes only while the enabled flag is
 * set. One process-wide instance is created on the first getInstance call, using double-checked
 * locking on a volatile field. Building that instance also creates or reuses the shared LogSink
 * singleton.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {

    private static final String TAG = "FirebasePerformance";

    public static volatile PerfLogger instance;

    public final LogSink sink;
    /**
     * Starts false, so nothing is logged until a caller sets it to true.
     */
    public boolean enabled;

    public PerfLogger() {
        enabled = false;
        LogSink logSink;
        // Lazily creates the shared sink
        synchronized (LogSink.class) {
            if (LogSink.instance == null)
                LogSink.instance = new LogSink();
            logSink = LogSink.instance;
        }
        sink = logSink;
    }

    public static PerfLogger getInstance() {
        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock stops two threads from each building one.
        if (instance == null)
            synchronized (PerfLogger.class) {
                if (instance == null)
                    instance = new PerfLogger();
            }

        return instance;
    }

    public final void warn(String message) {
        if (enabled)
            Log.w(TAG, message);
    }

    public final void debug(String message) {
        if (enabled)
            Log.d(TAG, message);
    }

    /**
     * Formats with Locale.ENGLISH so numbers don't change with the device locale. Formatting is
     * skipped when disabled.
     */
    public final void errorFormat(String format, Object... args) {
        if (enabled)
            Log.e(TAG, String.format(Locale.ENGLISH, format, args));
    }

    public final void warnFormat(String format, Object... args) {
        if (enabled)
            Log.w(TAG, String.format(Locale.ENGLISH, format, args));
    }

    public final void infoFormat(String format, Object... args) {
        if (enabled)
            Log.i(TAG, String.format(Locale.ENGLISH, format, args));
    }

    public final void debugFormat(String format, Object... args) {
        if (enabled)
            Log.d(TAG, String.format(Locale.ENGLISH, format, args));
    }
}
