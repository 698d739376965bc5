/*
 * Opens the writable SqliteDatabase and toggles write-ahead logging.
 */
package app.db.sqlite;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable {
    SqliteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean z);
}
