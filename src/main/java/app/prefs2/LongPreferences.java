/*
 * Reads a long with a fallback default and writes one; putLong takes the value before the key.
 */
package app.prefs2;

public interface LongPreferences {
    long getLong(String str, long j);

    boolean putLong(long j, String str);
}
