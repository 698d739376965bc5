/*
 * Binds parameter values to compiled SQL; bindBlob takes the bytes first, the others the index.
 */
package app.db.sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
    void bindBlob(byte[] bArr, int i);

    void bindLong(int i, long j);

    void bindNull(int i);

    void bindString(int i, String str);
}
