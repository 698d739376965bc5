package app.db

import android.database.Cursor

/**
 * Query access to a database; every argument after the table is optional.
 */
interface DatabaseQueries {

    /**
     * Results reach block as a Cursor instead of being returned; block comes last so callers can
     * pass a trailing lambda.
     */
    fun query(
        table: String,
        columns: Array<String>? = null,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null,
        block: (Cursor) -> Unit
    )

}
