/*
 * Database access contract whose parameters follow Android's SQLiteDatabase query, insert, delete
 * and update calls. The query call returns nothing. Its QueryResult is handed to the block
 * callback instead, so the result can only be read inside that block.
 */
package app.db;

import android.content.ContentValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface Database {

    void query(@NotNull String table, String[] columns, String select, String[] selectArgs, String groupBy, String having, String orderBy, String limit, @NotNull Function1<? super QueryResult, Unit> block);
    void insert(@NotNull String table, String columnHack, ContentValues values);
    void insertOrThrow(@NotNull String table, String columnHack, ContentValues values);
    void delete(@NotNull String table, String whereClause, String[] whereArgs);
    int update(@NotNull String table, @NotNull ContentValues values, String whereClause, String[] whereArgs);
}
