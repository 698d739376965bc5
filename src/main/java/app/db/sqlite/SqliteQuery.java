/*
 * Supplies a query's SQL text and binds its arguments to a SupportSQLiteProgram.
 */
package app.db.sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqliteQuery {
    void bindTo(SupportSQLiteProgram program);

    String getSql();
}
