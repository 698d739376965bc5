/*
 * Groups unrelated helpers in one class. Its overrides copy byte ranges, give an edit-text
 * preference summary and run an SQL update after migration. The companion builds state controllers
 * and saved-state handles, returns billing products and caches a database wrapper in a holder.
 */
package app.util2

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.ByteArrayCopier
import androidx.lifecycle.SavedStateHandle
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.i0_2
import androidx.preference.o_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import co.sytalia.windylite.billing.product.Product
import com.huawei.hms.aaid.utils.a_2
import java.util.Arrays
import migration.MigrationCallback
import sqlite.SqlDatabase
import state.StateController
import state.StateOwner
import storage.DatabaseRefHolder

open class SharedHelpers : ByteArrayCopier, o_2, MigrationCallback {

    constructor()

    constructor(utils: a_2)

    constructor(value: Any?)

    /**
     * Copies size bytes from start, because the end bound size + start is exclusive: start 2 and
     * size 3 give indices 2 to 4.
     */
    final override fun copyFrom(value: ByteArray?, start: Int, size: Int): ByteArray? =
            Arrays.copyOfRange(value, start, size + start)
    open fun reset() {}

    /**
     * The cast expects every preference passed here to be an EditTextPreference, and a null or
     * empty s0 gives the not_set string instead of blank text.
     */
    final override fun b(preference: Preference?): CharSequence? {
        val editPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editPreference.s0)) {
            editPreference.a.getString(i0_2.not_set)
        } else {
            editPreference.s0
        }
    }

    /**
     * Runs after migration, setting last_enqueue_time to -1 on rows where it is 0 and leaving
     * other values unchanged.
     */
    final override fun afterMigration(db: SqlDatabase) {
        (db as FrameworkSQLiteDatabase).execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    companion object {

        @JvmField
        var primary: SharedHelpers? = null

        @JvmField
        var secondary: SharedHelpers? = null

        @JvmStatic
        fun createController(owner: StateOwner): StateController {
            return StateController(owner)
        }

        @JvmStatic
        fun createSavedStateHandle(
            restoredState: Bundle?,
            defaultState: Bundle?
        ): SavedStateHandle {
            // Without restored state, the handle starts from a copy of defaultState, or starts
            // empty when that is null too.
            return if (restoredState == null) {
                if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val map = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        map[key] = defaultState[key]
                    }
                    SavedStateHandle(map)
                }
            } else {
                // Restored state stores keys and values as two parallel lists
                val keys = restoredState.getParcelableArrayList<Parcelable>("keys")
                val values = restoredState.getParcelableArrayList<Parcelable>("values")
                // Both lists must exist and have the same length, or check throws
                // IllegalStateException.
                check(!(keys == null || values == null || keys.size != values.size)) { "Invalid bundle passed as restored state" }
                val restoredMap: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
                // The size guard keeps empty lists from reaching keys[0]. Pairs go in list order,
                // so keys [a, b] with values [1, 2] give {a=1, b=2}, and a repeated key keeps its
                // last value.
                if (0 < keys.size) {
                    var i = 0
                    while (true) {
                        restoredMap[keys[i] as String] = values[i]
                        if (i == keys.size - 1) {
                            break
                        }
                        ++i
                    }
                }
                SavedStateHandle(restoredMap)
            }
        }

        @JvmStatic
        fun getBillingProducts(): List<*> = Product.all.value as List<*>

        // Reuses the cached wrapper while it still wraps the same database
        @JvmStatic
        fun wrapDatabase(refHolder: DatabaseRefHolder, sqLiteDatabase: SQLiteDatabase): FrameworkSQLiteDatabase {
            val existing = refHolder.database as FrameworkSQLiteDatabase?
            if (existing != null && existing.a == sqLiteDatabase) {
                return existing
            }
            // When the holder is empty or wraps another database, a new wrapper replaces the
            // cached one, so the next call with this database reuses it.
            val wrapped = FrameworkSQLiteDatabase(sqLiteDatabase)
            refHolder.database = wrapped
            return wrapped
        }
    }
}
