/*
 * Declares the database operations the SQLite layer calls: transactions, compiled statements, raw
 * SQL, and cursor queries built from a SqliteQuery, with an optional CancellationSignal.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    SqliteStatement compileStatement(String str);

    void endTransaction();

    void execSQL(String str);

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    Cursor query(SqliteQuery sqliteQuery);

    Cursor query(SqliteQuery sqliteQuery, CancellationSignal cancellationSignal);

    void setTransactionSuccessful();
}
