/*
 * Immutable record of one transport event: its transport name, optional code, encoded payload,
 * event and uptime timestamps, and a metadata map. Equality and hashing cover all six fields. The
 * metadata lookups fall back to a default when a key is absent. toBuilder copies the event into an
 * EventBuilder that has its own metadata map, so edits there leave this instance unchanged.
 */
package app.metrics.transport;

import java.util.HashMap;
import java.util.Map;

import app.events.EventBuilder;

public final class EventInternal {
    public final Map<String, String> autoMetadata;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final String transportName;

    public EventInternal(String str, Integer num, EncodedPayload encodedPayload, long j, long j2, Map map) {
        this.transportName = str;
        this.code = num;
        this.encodedPayload = encodedPayload;
        this.eventMillis = j;
        this.uptimeMillis = j2;
        this.autoMetadata = map;
    }

    /**
     * Returns the empty string instead of null when the key is absent, so callers can use the
     * result directly.
     */
    public final String getMetadata(String str) {
        String str2 = this.autoMetadata.get(str);
        return str2 == null ? "" : str2;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventInternal) {
            EventInternal eventInternal = (EventInternal) obj;
            if (this.transportName.equals(eventInternal.transportName)) {
                Integer num = this.code;
                Integer num2 = eventInternal.code;
                // code may be null, so it is compared null-safely. transportName, the payload and
                // the metadata are dereferenced directly, so a null in any of them on this
                // instance throws NullPointerException.
                if ((num == null ? num2 == null : num.equals(num2)) && this.encodedPayload.equals(eventInternal.encodedPayload) && this.eventMillis == eventInternal.eventMillis && this.uptimeMillis == eventInternal.uptimeMillis && this.autoMetadata.equals(eventInternal.autoMetadata)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * An absent key yields 0. A present value that is not a decimal integer makes Integer.valueOf
     * throw NumberFormatException.
     */
    public final int getMetadataInt(String str) {
        String str2 = this.autoMetadata.get(str);
        if (str2 == null) {
            return 0;
        }
        return Integer.valueOf(str2).intValue();
    }

    public final int hashCode() {
        // Mixes the fields with XOR and multiplier 1000003. Each long folds its high 32 bits into
        // its low 32 bits: 2^32+5 folds to 1^5 = 4.
        int hashCode = (this.transportName.hashCode() ^ 1000003) * 1000003;
        Integer num = this.code;
        int hashCode2 = (num == null ? 0 : num.hashCode()) ^ hashCode;
        int hashCode3 = this.encodedPayload.hashCode();
        long j = this.eventMillis;
        long j2 = this.uptimeMillis;
        return (((((((hashCode2 * 1000003) ^ hashCode3) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003) ^ this.autoMetadata.hashCode();
    }

    public final EventBuilder toBuilder() {
        EventBuilder eventBuilder = new EventBuilder(4);
        eventBuilder.setTransportName(this.transportName);
        eventBuilder.code = this.code;
        eventBuilder.setEncodedPayload(this.encodedPayload);
        eventBuilder.eventMillis = this.eventMillis;
        eventBuilder.uptimeMillis = this.uptimeMillis;
        // A new HashMap is made, so later builder edits do not reach this event's metadata.
        eventBuilder.autoMetadata = new HashMap(this.autoMetadata);
        return eventBuilder;
    }

    public final String toString() {
        return "EventInternal{transportName=" + this.transportName + ", code=" + this.code + ", encodedPayload=" + this.encodedPayload + ", eventMillis=" + this.eventMillis + ", uptimeMillis=" + this.uptimeMillis + ", autoMetadata=" + this.autoMetadata + "}";
    }
}
