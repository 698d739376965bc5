/*
 * Wraps one untyped target object and an integer kind, and each method casts target to the type it
 * needs, so a method only works on an instance built with the matching constructor. Kind 26 holds
 * an ArrayList fed by the list helpers. Kind 1 holds a p5_2 output, and each write method first
 * emits a protobuf tag (field number plus wire type) and then the value. The inset callback g
 * branches on kind, and buildTrace walks a Trace tree recursively into i0_2 builders. The last
 * method serialises crash handling by locking the handler.
 */
package app.bridge

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.view.c0_2
import androidx.core.view.i1_2
import androidx.core.view.q0_2
import androidx.core.view.q2_2
import androidx.core.view.r0_2
import androidx.core.view.s2_2
import com.google.android.gms.internal.measurement.e5_2
import com.google.android.gms.internal.measurement.h1_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.m0_2
import com.google.android.gms.internal.measurement.p5_2
import com.google.android.gms.internal.measurement.w6_2
import com.google.android.gms.internal.measurement.z5_2
import com.google.android.gms.internal.measurement.zzhu
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.zxing.BarcodeFormat
import java.io.IOException
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.io.Writer
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import k.n_2
import k.p_2
import ld.i_2
import ld.x_2
import okhttp3.w0_2
import s0.b0_2
import te.f0_2
import te.i0_2
import wf.m_2

/**
 * kind picks the behaviour of the overridden callbacks, and target holds whatever object that
 * behaviour casts to.
 */
class ForecastRequest(var kind:Int,var target:Any?) : sb.g_2, b0_2, c0_2, com.google.android.material.internal.e_2, n_2, sc.c_2, jd.a_2, com.google.zxing.b_2, m_2 {
    constructor() : this(ComponentDiscoveryService::class.java,16)

    /**
     * Takes the two values in the opposite order to the primary constructor.
     */
    constructor(obj:Any?, kind: Int) : this(kind, obj)

    /**
     * obj is discarded; the instance has kind 13 and a null target.
     */
    constructor(obj: Any?) : this(13, null)

    /**
     * capacity only presizes the list; it does not limit how many items addItem or addAllItems can
     * add.
     */
    constructor(capacity: Int) : this(26, ArrayList<Any?>(capacity))

    constructor(output: p5_2?) : this(1, output) {
        val charset: Charset = z5_2.a
        // The primary constructor has already stored output, so this check only guards the
        // back-link below.
        if (output == null) {
            throw NullPointerException("output")
        }
        // Links the output back to this instance, so writeMessage and writeGroup hand this same
        // writer to i7.a through output.a.
        output.a = this
    }

    constructor(match: MatchResult) : this(27, match)

    constructor(context:Context,s:String?): this(24,null){
        // Looks up a file for key s, using the "agc_plugin_" prefix and the "crypto" name.
        val readDataFile=u8.h_2.a(context,s,"agc_plugin_","crypto")
        var crpStr:String?=null
        if (readDataFile!=null){
            try {
                // Decodes the bytes from rf.a_2.a as UTF-8; on either caught exception the error
                // is logged and crpStr stays null.
                crpStr=String(rf.a_2.a(readDataFile),Charset.forName("utf-8"))
            }catch (e:UnsupportedEncodingException){
                Log.e("ReaderStrategy","UnsupportedEncodingException"+e.message)
            }catch (e:IllegalArgumentException){
                Log.e("ReaderStrategy","UnsupportedEncodingException"+e.message)
            }
        }
        // Mode 0 is chosen when nothing was decoded or the API level is below 26; for example, a
        // non-empty string on API 26 selects mode 1.
        target = if (TextUtils.isEmpty(crpStr) || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            rf.d_2(context, s, 0);
        }else{
            rf.d_2(context, s, 1);
        }
    }

    /**
     * The second argument only separates this signature from the (obj, kind) constructor: 23, 25
     * and 28 get a target, and any other kind gets null.
     */
    constructor(kind: Int, ignored: Int) : this(kind, null) {
        if(kind!=23){
            if(kind!=25){
                if(kind!=28){
                    target=null
                }else{
                    target=LinkedHashSet<Any?>()
                }
            }else{
                // Core size is 0 and the queue is unbounded, so ThreadPoolExecutor adds threads
                // beyond the first only when the queue rejects a task, which this queue does not
                // do; idle threads end after 60 seconds.
                target=ThreadPoolExecutor(0, 8, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(),h1_2(this))
            }
        }else{
            target=jf.f_2(0)
        }
    }

    /**
     * The clamps leave 0.1 and 0.6 unchanged, because both already lie in [0, 1].
     */
    constructor(behavior: SwipeDismissBehavior<*>) : this(12, null) {
        behavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f)
        behavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f)
        behavior.e = 0
    }

    override fun g(pview: View, pinsets: s2_2):s2_2 {
        when(kind) {
            // Removes the previously registered callback before building a new one from the
            // insets, so v.f.v0 holds at most one callback created by this branch.
            6-> {
                val v=target as zb.e_2;
                val m = v.m
                if (m != null) {
                    v.f.v0.remove(m)
                }

                v.m = zb.d_2(v.i, pinsets)
                v.m.e(v.window)
                val m1 = v.m
                val callbacks = v.f.v0
                if (!callbacks.contains(m1)) {
                    callbacks.add(m1)
                }
                // Returns the insets unchanged, leaving them for other views.
                return pinsets
            }
            9-> {
                val v=target as ScrimInsetsFrameLayout;
                if (v.b == null) {
                    // The rect is created lazily on the first insets dispatch and reused
                    // afterwards.
                    v.b = Rect()
                }
                v.b.set(pinsets.c(), pinsets.e(), pinsets.d(), pinsets.b())
                val presenter = (v as NavigationView).i
                val top = pinsets.e()
                // Calls presenter.b() only when the top inset value changes, which avoids repeated
                // updates.
                if (presenter.z != top) {
                    presenter.z = top
                    presenter.b()
                }
                val menuView = presenter.a
                // Keeps the menu's current top padding, zeroes left and right, and sets the bottom
                // padding from the insets.
                menuView.setPadding(0, menuView.paddingTop, 0, pinsets.b())
                i1_2.b(presenter.b, pinsets)
                val impl: q2_2 = pinsets.a
                // The view skips drawing when impl.j() equals k0.c_2.e or when v.a is null.
                val willNotDraw = impl.j().equals(k0.c_2.e) || v.a == null
                v.setWillNotDraw(willNotDraw)
                q0_2.k(v)
                return impl.c()
            }
            else->{
                // Every kind other than 6 and 9 reaches this branch, so target must be a pc.k_2.
                val v=target as pc.k_2
                v.m = pinsets.b()
                v.n = pinsets.c()
                v.o = pinsets.d()

                v.e()
                return pinsets
            }

        }
    }

    /**
     * Synchronised on this instance, so removals from the kind-28 set are serialised with each
     * other.
     */
    @Synchronized
    fun removeRoute(route:w0_2) {
        (target as MutableSet<Any?>).remove(route)
    }

    /**
     * Always returns false, so no menu item is handled here.
     */
    override fun k(p0: p_2?, p1: MenuItem?): Boolean {
        target as NavigationView
        return false
    }


    override fun onSuccess(result: Any?) {
        // The result value is ignored; success is forwarded to the target's onCanceled.
        result as Void?
        (target as sb.h_2).onCanceled()
    }

    fun serializeToString(obj:Any?):String{
        val sw=StringWriter()
        try {
            // An IOException is swallowed, and the method returns whatever reached the
            // StringWriter before the failure.
            writeTo(obj,sw)
        }catch (e: IOException){

        }
        return sw.toString()
    }

    @Throws(IOException::class)
    fun writeTo(obj:Any?,writer:Writer){
        val config=target as xd.d_2
        // Passes the four configuration fields a to d unchanged to the writer. h writes obj, and j
        // runs before the underlying writer b is flushed.
        val jsonWriter= xd.e_2(writer,config.a,config.b,config.c,config.d)
        jsonWriter.h(obj)
        jsonWriter.j()
        jsonWriter.b.flush()
    }

    override fun f(s: String?, format: BarcodeFormat?, width: Int, height: Int, hints: Map<*, *>?): gf.b_2 {
        // A null format also fails here, because null is not UPC_A.
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + format)
        }
        // A UPC-A code is an EAN-13 code with a leading zero; for example, "012345678905" becomes
        // "0012345678905" and is encoded as EAN-13.
        return (target as jf.f_2).f("0"+s,BarcodeFormat.EAN_13,width,height,hints)
    }


    override fun zza(): Any? {
        val manager = (target as sc.c_2).zza() as com.google.android.play.core.appupdate.f_2?
        if (manager == null) {
            // A null from the provider ends the call with this exception instead of being
            // returned.
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return manager
    }


    override fun a(p0: Bundle?) {
        (target as cd.c_2).a(p0,"clx","_ae")
    }


    override fun m(p0: p_2?) {

    }


    override fun b(view: View): Boolean {
        val behavior=target as SwipeDismissBehavior<View>
        // Only views accepted by behavior.w are moved. A view that is not accepted returns false
        // and is left unchanged.
        if (behavior.w(view)) {
            val isRtl = r0_2.d(view) == 1
            val dismissLeft =
                behavior.e == 0 && isRtl || behavior.e == 1 && !isRtl
            val offset: Int = if (dismissLeft) -1 else 1
            val width: Int = view.width
            view.offsetLeftAndRight(offset * width)
            view.alpha = 0.0f
            val listener = behavior.b
            if (listener != null) {
                // The listener hears about the dismissal only after the view has been moved and
                // made fully transparent.
                listener.o(view)
            }
            return true
        }
        return false
    }

    fun addItem(item:Any?){
        (target as ArrayList<Any?>).add(item)
    }

    fun size2():Int{
        return (target as ArrayList<*>).size
    }


    fun toArray2(arr:Array<Any?>):Array<Any?>{
        return (target as ArrayList<Any?>).toArray(arr)
    }

    /**
     * A null argument is ignored. Arrays are checked before collections, and Iterable before
     * Iterator, and an iterator is drained by this call.
     */
    fun addAllItems(items:Any?){
        if(items==null){
            return
        }
        if(items is Array<*>){
            if(items.size>0){
                (target as ArrayList<Any?>).ensureCapacity((target as ArrayList<Any?>).size+items.size)
                Collections.addAll<Any?>(target as ArrayList<Any?>,*items)
            }
        }else if(items is Collection<*>){
            (target as ArrayList<Any?>).addAll(items)
        }else if(items is Iterable<*>){
            for(inst in items){
                (target as ArrayList<Any?>).add(inst)
            }
        }else if(items is Iterator<*>){
            while(items.hasNext()){
                (target as ArrayList<Any?>).add(items.next())
            }
        }else{
            // Any other type, such as a Map or a String, is rejected here.
            throw UnsupportedOperationException("Don't know how to spread ${items.javaClass}")
        }
    }

    fun buildTrace():i0_2{
        val builder: f0_2 = i0_2.P()
        val trace=target as Trace
        builder.p(trace.d)
        builder.n(trace.k.a)
        // The duration is the end field minus the start field; for example, start b = 1000 and end
        // b = 1750 gives 750.
        builder.o(trace.l.b - trace.k.b)

        for( counter in trace.e.values as Collection<Counter>){
            builder.m(counter.b.get(),counter.a)
        }

        val subtraces=trace.h as ArrayList<Trace>
        if(!subtraces.isEmpty()){
            for(subtrace in subtraces){
                // Each subtrace is wrapped as kind 22 and converted recursively, so nested traces
                // become nested builders.
                builder.l(ForecastRequest(subtrace,22).buildTrace())
            }
        }

        val attributes=trace.getAttributes()
        // builder.i() is called before each direct change to builder.b.
        builder.i()
        i0_2.A(builder.b as i0_2).putAll(attributes)

        // Copy the non-null sessions while holding the trace's session lock
        val sessions: List<PerfSession> = synchronized(trace.g) {
            val nonNullSessions = ArrayList<PerfSession>()
            for(session in trace.g as List<PerfSession?>){
                if(session!=null){
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }

        // When PerfSession.b returns null, no sessions are added to the builder.
        val perfSessionArray= PerfSession.b(sessions)
        if (perfSessionArray!=null){
            val perfSessionsList=perfSessionArray.toList()
            builder.i()
            i0_2.C(builder.b as i0_2,perfSessionsList)
        }
        return builder.g() as i0_2
    }

    fun getSerializedSize(): Int {
        return when(kind){
            // A kind-1 instance reports 1, and any other kind asks the zzhu target for its size.
            1->{
                1
            }
            else->{
                (target as zzhu).zzb()
            }
        }
    }

    fun writeDouble(i: Int, d: Double) {
        val output = target as p5_2
        // Raw bits keep NaN payloads exactly as stored; wire type 1 marks a fixed 64-bit field.
        val bits = java.lang.Double.doubleToRawLongBits(d)
        output.q(i, 1)
        output.d(bits)
    }

    fun writeFloat(i:Int,f:Float) {
        val output = target as p5_2
        val bits = java.lang.Float.floatToRawIntBits(f)
        output.q(i, 5)
        output.c(bits)
    }

    fun writeUInt64(i: Int, j: Long) {
        val output = target as p5_2
        output.q(i, 0)
        // Encoded with the same varint call as writeInt64.
        output.l(j)
    }

    fun writeInt64(i: Int, j: Long) {
        val output = target as p5_2
        output.q(i, 0)
        output.l(j)
    }

    fun writeInt32(i: Int, j: Int) {
        val output = target as p5_2
        output.q(i, 0)
        output.k(j)
    }

    fun writeFixed64(i: Int, j: Long) {
        val output = target as p5_2
        output.q(i, 1)
        output.d(j)
    }

    fun writeFixed32(i: Int, j: Int) {
        val output = target as p5_2
        output.q(i, 5)
        output.c(j)
    }

    fun writeBool(i: Int, b: Boolean) {
        val output = target as p5_2
        output.q(i, 0)
        // Writes a single byte, 1 or 0, after a varint tag.
        output.b(if (b) 1.toByte() else 0.toByte())
    }


    fun writeLazyMessage(i: Int, zzhu: zzhu) {
        val output = target as p5_2
        output.q(i, 2)
        // Length-delimited (wire type 2): the size from zzb() is written before the body, so it
        // must match the bytes zza then writes.
        output.p(zzhu.zzb())
        zzhu.zza(output)
    }

    fun writeMessage(i: Int, i7: i7_2, obj: Any?) {
        val output = target as p5_2
        val message = obj as w6_2?
        output.q(i, 2)
        // The length written here comes from the schema i7, and the body then follows through the
        // linked writer.
        output.p((message as e5_2).a(i7))
        i7.a(message, output.a)
    }

    // Wire types 3 and 4 open and close the group
    fun writeGroup(i: Int, i7: i7_2, obj: Any?) {
        val output = target as p5_2
        val message = obj as w6_2?
        output.q(i, 3)
        i7.a(message, output.a)
        // The closing tag reuses the field number i, so group start and end must match.
        output.q(i, 4)
    }

    fun writeUInt32(i: Int, j: Int) {
        val output = target as p5_2
        output.q(i, 0)
        output.p(j)
    }

    fun writeEnum(i: Int, j: Int) {
        val output = target as p5_2
        output.q(i, 0)
        // Uses the same call as writeInt32.
        output.k(j)
    }

    fun writeSFixed32(i: Int, j: Int) {
        val output = target as p5_2
        output.q(i, 5)
        output.c(j)
    }

    fun writeSFixed64(i: Int, j: Long) {
        val output = target as p5_2
        output.q(i, 1)
        output.d(j)
    }

    // ZigZag encoding
    fun writeSInt32(i: Int, j: Int) {
        val output = target as p5_2
        output.q(i, 0)
        // Examples: 0 maps to 0, -1 to 1, 1 to 2, -2 to 3. Small magnitudes of either sign
        // therefore stay short as varints.
        output.p((j shr 31) xor (j shl 1))
    }

    /**
     * Writes only the end-group tag, which must pair with a start tag for the same field number.
     */
    fun endGroup(i: Int) {
        (target as p5_2).q(i, 4)
    }

    // ZigZag encoding
    fun writeSInt64(i: Int, j: Long) {
        val output = target as p5_2
        output.q(i, 0)
        // Uses an arithmetic shift by 63, so a negative j gives all ones before the xor; for
        // example, -3 maps to 5.
        output.l((j shr 63) xor (j shl 1))
    }

    fun handleUncaughtException(settings: com.google.firebase.crashlytics.internal.settings.a_2?, thread: Thread, exception: Throwable?) {
        val handler = target as com.google.firebase.crashlytics.internal.common.a_2
        // Locking the handler means uncaught exceptions from different threads are handled one at
        // a time.
        synchronized(handler) {
            m0_2.b.j("Handling uncaught exception \"$exception\" from thread ${thread.name}", null)
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is taken before the task is built, so the task gets the time the
            // handling started.
            val task = handler.e.g(i_2(handler, currentTimeMillis, exception, thread, settings))
            try {
                // Failures from x_2.a are only logged, so this method returns normally even when
                // reports could not be sent.
                x_2.a(task)
            } catch (e: TimeoutException) {
                m0_2.b.k("Cannot send reports. Timed out while fetching settings.",null)
            } catch (e: Exception) {
                m0_2.b.k("Error handling uncaught exception", e)
            }
        }
    }
}
