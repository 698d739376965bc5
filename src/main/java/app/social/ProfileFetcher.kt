/*
 * Gathers several independent callbacks in one class: turning a Me-request JSON reply into the
 * current Profile, registering an encoder, listing originals of overridden descriptors, creating a
 * component, building flexible types, reloading event rules and reading a measurement flag. The
 * methods share no fields and work only through their arguments and static singletons, so they can
 * be called in any order.
 */
package app.social

import android.net.Uri
import android.util.Log
import androidx.appcompat.widget.q3_2
import callbacks.SimpleCallback
import com.facebook.FacebookException
import com.facebook.Profile
import flags.MeasurementFlagsSupplier
import flags.MeasurementFlags
import com.google.android.gms.internal.measurement.y7_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.protobuf.f0_2
import components.RenameDialogListener
import app.windy.crashshield.CrashShield
import encoders.EncodedBatch
import encoders.EncodedEvent
import encoders.EventEncoder
import encoding.EncoderRegistry
import eventrules.RuleParser
import graph.NeighborProvider
import java.util.ArrayList
import jsonencoding.EncoderBuilder
import jvmproto.JvmTypeExtensions
import kotlin.collections.s_2
import kotlin.reflect.jvm.internal.impl.descriptors.a1_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.v0_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.f_2
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.u_2
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.w
import kotlin.reflect.jvm.internal.impl.types.x_2
import measurement.FlagDefaults
import measurement.FlagSupplier
import org.json.JSONException
import org.json.JSONObject
import sdkcore.ProfileStore
import sdkcore.SdkSettings
import sdkinternal.AppSettingsCache
import sdkinternal.MeRequestCallback
import typeerrors.ErrorTypeFactory

private const val TAG = "Profile"

class ProfileFetcher : MeRequestCallback, RenameDialogListener, u_2, FlagSupplier, SimpleCallback, f0_2, NeighborProvider {
    /**
     * Failures are only logged, and the current profile is left as it was.
     */
    override fun onFailure(error: FacebookException) {
        Log.e(TAG, "Got unexpected exception: $error");
    }

    override fun onSuccess(jsonObject: JSONObject?) {

        // The safe call and the null fallback of optString give null both for a null reply and for
        // a missing id, so one check covers both cases.
        val id = jsonObject?.optString("id", null)
        if (jsonObject == null || id == null) {
            Log.w(TAG, "No user ID returned on Me request");
            return
        }
        // These stay null when the keys are absent, so Uri.parse is only called on values that are
        // present.
        val linkString = jsonObject.optString("link", null);
        val pictureString = jsonObject.optString("profile_picture", null);

        val newProfile =
                Profile(
                        id,
                        jsonObject.optString("first_name"),
                        jsonObject.optString("middle_name"),
                        jsonObject.optString("last_name"),
                        jsonObject.optString("name"),
                        if (linkString != null) Uri.parse(linkString) else null,
                        if (pictureString != null) Uri.parse(pictureString) else null);

        // Replaces whatever profile was current with the one built from this reply.
        ProfileStore.getInstance().setCurrentProfile(newProfile, true);
    }

    fun configure(registry: EncoderRegistry) {
        val encoder = EventEncoder.instance
        // The cast throws ClassCastException unless the registry is an EncoderBuilder; the same
        // encoder instance then serves both single events and batches.
        val builder = registry as EncoderBuilder
        builder.register(EncodedEvent::class.java, encoder)
        builder.register(EncodedBatch::class.java, encoder)
    }

    // Maps a descriptor to the originals of the descriptors it overrides.
    override fun neighbors(item: Any?): Iterable<*> {
        val descriptor = item as a1_2
        a_2.a
        val overridden = (descriptor as v0_2).l()
        val originals = ArrayList<Any?>(s_2.j(overridden))
        // One original is added per overridden entry, in the same order, so two overridden entries
        // give a two-element list; the casts throw if the entries have other types.
        for (overriddenDescriptor in overridden as ArrayList<a1_2>) {
            originals.add((overriddenDescriptor as v0_2).a())
        }
        return originals
    }

    override fun create(container: q3_2): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun f(proto: ProtoBuf.Type, flexibleId: String, lowerBound: b0_2, upperBound: b0_2): w {
        // Only the id kotlin.jvm.PlatformType is built as a real flexible type; any other id gives
        // an error type that keeps the id and both bounds as text.
        if (flexibleId != "kotlin.jvm.PlatformType") {
            return ErrorTypeFactory.create(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString())
        }
        // With the typeFlag extension present the bounds go to f_2, otherwise to x_2.a.
        if (proto.hasExtension(JvmTypeExtensions.typeFlag)) {
            return f_2(lowerBound, upperBound)
        }
        return x_2.a(lowerBound, upperBound)
    }

    // Replaces the stored rules with the ones from the fetched app settings.
    fun loadRules() {
        if (CrashShield.isDisabled(this)) {
            return
        }
        try {
            // A missing settings object or rules string returns before the clear, so the stored
            // rules are kept.
            val settings = AppSettingsCache.load(SdkSettings.getAppId(), false) ?: return
            val rules = settings.rules ?: return
            RuleStore.ruleSet
            try {
                // The clear runs before parsing, so a malformed rules string leaves the store
                // empty rather than keeping the old rules.
                RuleStore.getRules().clear()
                RuleParser.addRules(JSONObject(rules))
            } catch (e: JSONException) {
                // Malformed rules are ignored.
            }
        } catch (e: Throwable) {
            // Any other throwable is passed to CrashShield instead of reaching the caller.
            CrashShield.handle(this, e)
        }
    }

    override fun get(): Any {
        FlagDefaults.defaults
        MeasurementFlagsSupplier.instance.get() as y7_2 as MeasurementFlags
        // The supplier's result must be MeasurementFlags and the value of p a Long, or a
        // ClassCastException is thrown.
        return MeasurementFlags.p.value() as Long
    }
}
