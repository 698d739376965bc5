package app.db.sqlite;

import androidx.room.t_2;

/**
 * A query pairs its SQL text with the code that binds its arguments.
 */
public interface SqliteQuery {
    void bindTo(t_2 program);

    String getSql();
}
