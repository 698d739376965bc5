package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;

/** Library-internal name: the framework SQLite database that a migration works on. */
public class b_2 {
    public final SQLiteDatabase database;

    public b_2(SQLiteDatabase database) {
        this.database = database;
    }

    /** Runs one SQL statement that returns no rows (execSQL). */
    public void o(String sql) {
        database.execSQL(sql);
    }
}
