/*
 * Multipurpose holder whose four untyped fields mean different things depending on which
 * constructor built it, tagged by kind. The kinds are a Room database with an insert adapter and
 * two shared statements (0), tab service parts (1), two loaded drawables plus a draw lock (3),
 * component objects (4), a measurement runtime whose Bundle is persisted in SharedPreferences
 * under a key (6), an executor with two lists (7), a Realm column info cache (10), or raw process
 * detail values. Each method casts the fields to the types one constructor stored, so a method
 * only works on a holder from the matching constructor. readBundle and writeBundle share store as
 * the cached Bundle.
 */
package app.holder

import aidl.TabsService
import android.content.ComponentName
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import co.sytalia.windylite.ActivityCImpl
import co.sytalia.windylite.ActivityRetainedCImpl
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.util.ViewUtils
import com.google.android.gms.internal.measurement.w9_2
import com.google.firebase.concurrent.UiExecutor
import compat.CompatLock
import compat.DrawableLoader
import drawables.DrawableIds
import io.realm.RealmModel
import io.realm.internal.ColumnInfo
import io.realm.internal.OsSchemaInfo
import io.realm.internal.RealmProxyMediator
import measurement.FeatureFlags
import measurement.MeasurementRuntime
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import report.ProcessDetails
import state.StateDefaults
import tabs.TabsCallback
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared holder whose fields are interpreted according to [kind].
 */
class ObjectHolder {
    /**
     * Kind 3 loads the new_moon and full_moon drawables into store and helper. lock is a fresh
     * private object that drawDrawable synchronizes on, so draws through one holder never overlap.
     */
    constructor(application: Context) {
        kind = 3
        source = application
        lock = Any()
        val newMoon = DrawableIds.new_moon
        val sharedLock = CompatLock.LOCK
        val drawable: Drawable = DrawableLoader.load(application, newMoon)
        store = drawable
        val drawable1: Drawable = DrawableLoader.load(source as Context, DrawableIds.full_moon)
        helper = drawable1
    }

    /**
     * Kind 1 only keeps the tab service, callback and component name, and source is a plain
     * placeholder object.
     */
    constructor(c: TabsService, d: TabsCallback, e: ComponentName) {
        kind = 1
        source = Any()
        lock = c
        store = d
        helper = e
    }

    /**
     * Kind 0 keeps the database in source. lock holds the adapter used by insert, store holds the
     * statement deleteByKey binds a key into, and helper holds the statement deleteAll runs.
     */
    constructor(b: RoomDatabase) {
        kind = 0
        source = b
        lock = InsertAdapter(this, b, 4)
        store = SharedStatement(b, 0)
        helper = SharedStatement(b, 1)
    }

    /**
     * Kind 6 passes the preference key b to ViewUtils.checkNotEmpty before keeping it in source.
     * lock holds the empty Bundle that readBundle falls back to, and store stays null until the
     * first read or write.
     */
    constructor(runtime: MeasurementRuntime, b: String) {
        kind = 6
        helper = runtime
        ViewUtils.checkNotEmpty(b)
        source = b
        lock = Bundle()
    }

    /**
     * Kind 7 starts with two new empty lists and StateDefaults.INITIAL in helper.
     */
    constructor(b: UiExecutor) {
        kind = 7
        lock = ArrayList<Any>()
        store = ArrayList<Any>()
        helper = StateDefaults.INITIAL
        source = b
    }

    /**
     * Delegates to the three-component constructor, and i1 is not used.
     */
    constructor(b: DaggerAppComponent, c: ActivityRetainedCImpl, d: ActivityCImpl, i1: Int) : this(b, c, d)

    constructor(b: DaggerAppComponent, c: ActivityRetainedCImpl, d: ActivityCImpl) {
        kind = 4
        source = b
        lock = c
        store = d
    }

    /**
     * Kind 10 keeps the class-to-column-info cache in source, which getColumnIndices and toString
     * read. store and helper hold what is needed to build a missing entry.
     */
    constructor(d: RealmProxyMediator, e: OsSchemaInfo) {
        this.kind = 10
        this.source = ConcurrentHashMap<Any, Any>()
        this.lock = HashMap<Any, Any>()
        this.store = d
        this.helper = e
    }

    /**
     * Sets kind to i1. For 8 the four fields stay null from their initializers. For any other
     * value, lock starts as an empty list and helper as a string, while source and store stay
     * null.
     */
    constructor(i1: Int) {
        this.kind = i1
        if (i1 != 8) {
            this.source = null
            this.lock = ArrayList<Any>()
            this.store = null
            this.helper = ""
        }
    }

    /**
     * Records which constructor built the holder. Only toString reads it, and only to choose the
     * ColumnIndices format for 10.
     */
    var kind: Int = 0

    /**
     * The methods cast these slots without checking kind, so calling a method on a holder from
     * another constructor throws ClassCastException or a null error.
     */
    var source: Any? = null
    var lock: Any? = null
    var store: Any? = null
    var helper: Any? = null

    /**
     * Stores the arguments in order as source, lock, store and helper under the given kind.
     */
    constructor(o1: Any?, s: String?, serializable: Serializable?, o2: Any?, i1: Int) {
        this.kind = i1
        this.source = o1
        this.lock = s
        this.store = serializable
        this.helper = o2
    }

    fun build(): ProcessDetails {
        // build reads source as the process name, lock as pid, store as importance and helper as
        // the default-process flag. It collects the name of each null field with a leading space,
        // so null source and store give "Missing required properties: processName importance". The
        // four values are cast and passed to ProcessDetails only when none is null.
        val missing: String =
            (if (source as String? == null) " processName" else "") + (if (lock as Int? == null) {
                " pid"
            } else {
                ""
            }) + (if (store as Int? == null) {
                " importance"
            } else {
                ""
            }) + (if (helper as Boolean? == null) {
                " defaultProcess"
            } else {
                ""
            })
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return ProcessDetails(
            source as String,
            lock as Int,
            store as Int,
            helper as Boolean
        )
    }


    /**
     * Kind 0 only. Binds s, or SQL NULL when s is null, to parameter 1 of the shared statement in
     * store, then runs it inside a transaction.
     */
    fun deleteByKey(s: String?) {
        (source as RoomDatabase).assertNotSuspendingTransaction()
        val roomSql = (store as SharedSQLiteStatement).acquire()
        if (s == null) {
            roomSql.bindNull(1)
        } else {
            roomSql.bindString(1, s)
        }
        (source as RoomDatabase).beginTransaction()
        // setTransactionSuccessful is reached only when the update does not throw, so
        // endTransaction in finally either commits or rolls back. The statement is released back
        // to store in both cases so that the next acquire can reuse it.
        try {
            roomSql.executeUpdateDelete()
            (source as RoomDatabase).setTransactionSuccessful()
        } finally {
            (source as RoomDatabase).endTransaction()
            (store as SharedSQLiteStatement).release(roomSql)
        }
    }

    /**
     * Runs the parameterless statement held in helper inside its own transaction, with the same
     * commit and release order as deleteByKey.
     */
    fun deleteAll() {
        (source as RoomDatabase).assertNotSuspendingTransaction()
        val roomSql = (helper as SharedSQLiteStatement).acquire()

        (source as RoomDatabase).beginTransaction()
        try {
            roomSql.executeUpdateDelete()
            (source as RoomDatabase).setTransactionSuccessful()
        } finally {
            (source as RoomDatabase).endTransaction()
            (helper as SharedSQLiteStatement).release(roomSql)
        }
    }

    /**
     * Used with kind 3. Draws the drawable from the canvas origin at iconWidth by iconHeight,
     * clipped to path when one is given. lock must be non-null or the !! throws.
     */
    fun drawDrawable(
        canvas: Canvas, iconWidth: Int, iconHeight: Int,
        drawable: Drawable, path: Path?
    ) {
        synchronized(lock!!) {
            var saveCount = 0
            // The clip is wrapped in save and restoreToCount so it ends with this draw, and with
            // no path the canvas state is never touched.
            val hasMask = path != null
            if (hasMask) {
                saveCount = canvas.save()
                canvas.clipPath(path!!)
            }
            // setBounds changes the drawable instance itself. For example, 48 and 48 leave its
            // bounds at (0, 0, 48, 48) for any later user of the same object.
            drawable.setBounds(0, 0, iconWidth, iconHeight)
            drawable.draw(canvas)
            if (hasMask) {
                canvas.restoreToCount(saveCount)
            }

        }
    }


    /**
     * Kind 10 only. Returns the cached ColumnInfo for key. On the first request for a class it
     * builds one from the mediator in store and the schema info in helper and caches it, so later
     * calls for that class return the same object.
     */
    fun getColumnIndices(key: Class<*>): ColumnInfo {
        var value = (source as MutableMap<Class<*>, ColumnInfo?>)[key]
        if (value == null) {
            @Suppress("UNCHECKED_CAST")
            value = (store as RealmProxyMediator).createColumnInfo(
                key as Class<out RealmModel>,
                helper as OsSchemaInfo
            )
            (source as MutableMap<Class<*>, ColumnInfo?>)?.put(key, value)
        }
        return value!!
    }

    /**
     * Kind 0 only. Inserts the entity through the adapter in lock inside a transaction, which
     * commits only when the insert returns normally.
     */
    fun insert(entity: StoredEntity) {
        (source as RoomDatabase).assertNotSuspendingTransaction()
        (source as RoomDatabase).beginTransaction()
        try {
            @Suppress("UNCHECKED_CAST")
            (lock as EntityInsertionAdapter<StoredEntity>).insert(entity)
            (source as RoomDatabase).setTransactionSuccessful()
        } finally {
            (source as RoomDatabase).endTransaction()
        }
    }

    /**
     * Only kind 10 gets a custom form, which lists cache entries as simple class name->column info
     * separated by commas, e.g. ColumnIndices[A->x,B->y]. Every other kind uses the default Object
     * form.
     */
    public override fun toString(): String {
        return (when (kind) {
            10 -> {
                val sb = StringBuilder()
                sb.append("ColumnIndices[")
                var isFirst = true

                for (entry in (source as MutableMap<Class<*>, ColumnInfo>).entries) {
                    if (!isFirst) {
                        sb.append(",")
                    }
                    sb.append(entry.key.simpleName)
                    sb.append("->")
                    sb.append(entry.value)
                    isFirst = false
                }
                sb.append("]")
                sb.toString()
            }

            else -> {
                return super.toString()
            }
        })
    }

    /**
     * Kind 6 only. Returns the Bundle cached in store, and on the first call loads it from
     * preferences under the key in source.
     */
    fun readBundle(): Bundle {
        if (store == null) {
            // The stored form is a JSON array of objects with n as the name, t as a type tag and v
            // as the value text. For example, [{"n":"count","t":"l","v":"5"}] becomes a long count
            // of 5.
            val string = (helper as MeasurementRuntime).preferences().getString(source as String, null)
            if (string != null) {
                var jSONArray: JSONArray

                try {
                    val bundle = Bundle()
                    jSONArray = JSONArray(string)
                    var i1 = 0
                    while (true) {
                        if (i1 >= jSONArray.length()) break

                        // A bad entry, such as one with missing fields or a v that does not parse
                        // as its type, is logged and skipped on its own, and the remaining entries
                        // are still read.
                        try {
                            val jSONObject = jSONArray.getJSONObject(i1)
                            val str = jSONObject.getString("n")
                            val str2 = jSONObject.getString("t")
                            val str4 = str2
                            when (str4) {
                                "s" -> bundle.putString(
                                    str,
                                    jSONObject.getString("v")
                                )

                                "d" -> bundle.putDouble(
                                    str,
                                    jSONObject.getString("v").toDouble()
                                )

                                "l" -> bundle.putLong(
                                    str,
                                    jSONObject.getString("v").toLong()
                                )

                                "ia" -> {
                                    // Array tags are restored only while the bundle array flag is
                                    // on. With the flag off, such entries are dropped without any
                                    // log.
                                    w9_2.a()
                                    if ((helper as MeasurementRuntime).config()
                                            .isEnabled(null as String?, FeatureFlags.BUNDLE_ARRAY_VALUES)
                                    ) {
                                        val jSONArray2: JSONArray =
                                            JSONArray(jSONObject.getString("v"))
                                        // v holds text like [1, 2] written by writeBundle, which
                                        // parses as a JSON array, and optInt yields 0 for any
                                        // element it cannot read as a number.
                                        val length = jSONArray2.length()
                                        val iArr = IntArray(length)
                                        for (i3 in 0 until length) {
                                            iArr[i3] = jSONArray2.optInt(i3)
                                        }
                                        bundle.putIntArray(str, iArr)
                                    }
                                }

                                "la" -> {
                                    w9_2.a()
                                    if ((helper as MeasurementRuntime).config()
                                            .isEnabled(null as String?, FeatureFlags.BUNDLE_ARRAY_VALUES)
                                    ) {
                                        val jSONArray3: JSONArray =
                                            JSONArray(jSONObject.getString("v"))
                                        val length = jSONArray3.length()
                                        val jArr = LongArray(length)
                                        for (i4 in 0 until length) {
                                            // Works as in the int array case, with optLong
                                            // yielding 0 for elements it cannot read.
                                            jArr[i4] = jSONArray3.optLong(i4)
                                        }
                                        bundle.putLongArray(str, jArr)
                                    }
                                }

                                else -> (helper as MeasurementRuntime).logger().errorLog.logValue(
                                    str2,
                                    "Unrecognized persisted bundle type. Type"
                                )
                            }
                        } catch (unused: JSONException) {
                            (helper as MeasurementRuntime).logger().errorLog.log("Error reading value from SharedPreferences. Value dropped")
                        } catch (unused2: NumberFormatException) {
                            (helper as MeasurementRuntime).logger().errorLog.log("Error reading value from SharedPreferences. Value dropped")
                        }
                        i1++
                    }
                    // Only a fully parsed top-level array replaces store. If the outer JSON fails,
                    // store stays null and the fallback below applies.
                    store = bundle
                } catch (unused: JSONException) {
                    (helper as MeasurementRuntime).logger().errorLog.log("Error loading bundle from SharedPreferences. Values will be lost")

                }

            }
            // With no saved string or an unreadable one, the empty Bundle kept in lock becomes the
            // cached result, so later calls skip preferences.
            if (store == null) {
                store = lock
            }
        }

        return store as Bundle
    }

    /**
     * Kind 6 only. Persists the bundle under the key in source and caches that same object in
     * store, so the next readBundle returns it without reading preferences. A null bundle is
     * treated as an empty one.
     */
    fun writeBundle(bundle: Bundle?) {
        val bundle2 = bundle ?: Bundle()
        val edit = (helper as MeasurementRuntime).preferences().edit()
        val valueFromPreferenceKey = source as String?
        if (bundle2.size() == 0) {
            edit.remove(valueFromPreferenceKey)
        } else {
            val jSONArray = JSONArray()
            for (str in bundle2.keySet()) {
                val obj2 = bundle2[str]
                // Null values are skipped without a log.
                if (obj2 != null) {
                    try {
                        val jSONObject = JSONObject()
                        jSONObject.put("n", str)
                        w9_2.a()
                        // With the array flag on, String, Long, int array, long array and Double
                        // values are written. Arrays use Arrays.toString, so intArrayOf(1, 2)
                        // gives [1, 2], which readBundle parses back. Any other type, including
                        // Int, is logged and left out.
                        if ((helper as MeasurementRuntime).config()
                                .isEnabled(null as String?, FeatureFlags.BUNDLE_ARRAY_VALUES)
                        ) {
                            if (obj2 is String) {
                                jSONObject.put("v", obj2.toString())
                                jSONObject.put("t", "s")
                            } else if (obj2 is Long) {
                                jSONObject.put("v", obj2.toString())
                                jSONObject.put("t", "l")
                            } else if (obj2 is IntArray) {
                                jSONObject.put("v", Arrays.toString(obj2))
                                jSONObject.put("t", "ia")
                            } else if (obj2 is LongArray) {
                                jSONObject.put("v", Arrays.toString(obj2))
                                jSONObject.put("t", "la")
                            } else if (obj2 is Double) {
                                jSONObject.put("v", obj2.toString())
                                jSONObject.put("t", "d")
                            } else {
                                (helper as MeasurementRuntime).logger().errorLog.logValue(
                                    obj2.javaClass,
                                    "Cannot serialize bundle value to SharedPreferences. Type"
                                )
                                continue
                            }
                        } else {
                            // With the flag off, only String, Long and Double are kept. v is put
                            // before the type check, but continue skips the put below, so rejected
                            // values never reach the array.
                            jSONObject.put("v", obj2.toString())
                            if (obj2 is String) {
                                jSONObject.put("t", "s")
                            } else if (obj2 is Long) {
                                jSONObject.put("t", "l")
                            } else if (obj2 is Double) {
                                jSONObject.put("t", "d")
                            } else {
                                (helper as MeasurementRuntime).logger().errorLog.logValue(
                                    obj2.javaClass,
                                    "Cannot serialize bundle value to SharedPreferences. Type"
                                )
                                continue
                            }
                        }
                        // A JSONException drops only this value and logs it, and the other keys
                        // are still written.
                        jSONArray.put(jSONObject)
                    } catch (e: JSONException) {
                        (helper as MeasurementRuntime).logger().errorLog.logValue(
                            e,
                            "Cannot serialize bundle value to SharedPreferences"
                        )
                    }
                }
            }
            edit.putString(valueFromPreferenceKey, jSONArray.toString())
        }
        // apply queues the edit without waiting for disk, and store is updated right after, so
        // readers of this holder see the new bundle at once.
        edit.apply()
        store = bundle2
    }


}
