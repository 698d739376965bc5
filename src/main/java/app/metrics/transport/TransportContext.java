/*
 * Immutable key for where events go: a name, optional extras bytes and a Priority. Equality and
 * hashing compare the extras by content. withPriority builds a copy through the builder that
 * changes only the priority.
 */
package app.metrics.transport;

import android.util.Base64;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

import app.holder.TransportContextBuilder;

public final class TransportContext {
    public final String name;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String str, byte[] bArr, Priority priority) {
        this.name = str;
        this.extras = bArr;
        this.priority = priority;
    }

    /**
     * New builders start at Priority.DEFAULT, so a context built without setting a priority gets
     * that value.
     */
    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder(17);
        builder.setPriority(Priority.DEFAULT);
        return builder;
    }

    public final String describe() {
        Object[] objArr = new Object[3];
        objArr[0] = this.name;
        objArr[1] = this.priority;
        byte[] bArr = this.extras;
        // Null extras print as an empty string. Otherwise the bytes become Base64 text with flag
        // 2, which is Android's NO_WRAP, so the text has no line breaks.
        objArr[2] = bArr == null ? "" : Base64.encodeToString(bArr, 2);
        return String.format("TransportContext(%s, %s, %s)", objArr);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContext) {
            TransportContext transportContext = (TransportContext) obj;
            return this.name.equals(transportContext.name) && Arrays.equals(this.extras, transportContext.extras) && this.priority.equals(transportContext.priority);
        }
        return false;
    }

    public final TransportContext withPriority(Priority priority) {
        TransportContextBuilder builder = builder();
        builder.setName(this.name);
        builder.setPriority(priority);
        // The extras array is shared with the new context, not copied.
        builder.extras = this.extras;
        return builder.build();
    }

    public final int hashCode() {
        // Uses Arrays.hashCode, so two contexts with equal extras bytes hash alike, matching the
        // content comparison in equals.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }

    public final String toString() {
        return describe();
    }
}
