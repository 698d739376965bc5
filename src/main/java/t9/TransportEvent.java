/*
 * Immutable event that carries a payload, a priority and optional product data. The constructor
 * rejects a null payload or priority, so only productData can be null. Because of that, equals and
 * hashCode handle productData with explicit null checks.
 */
package t9;

import com.google.android.datatransport.Priority;

public final class TransportEvent {
    public final Object payload;
    public final Priority priority;
    public final EventProductData productData;

    public TransportEvent(Object payload, Priority priority, EventProductData productData) {
        // The payload is checked first, so a call with both payload and priority null reports
        // "Null payload".
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            if (priority == null) {
                throw new NullPointerException("Null priority");
            } else {
                this.priority = priority;
                // No check here: productData is allowed to be null.
                this.productData = productData;
            }
        }
    }

    @Override
    public boolean equals(Object another) {
        if (another == this) {
            return true;
        } else {
            if (another instanceof TransportEvent) {
                TransportEvent that = (TransportEvent) another;
                if (this.payload.equals(that.payload) && this.priority.equals(that.priority)) {
                    EventProductData thatProductData = that.productData;
                    EventProductData thisProductData = this.productData;
                    // Two events with null productData are equal if their payload and priority
                    // match. A null on only one side makes them unequal.
                    if (thisProductData == null ? thatProductData == null : thisProductData.equals(thatProductData)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The first step multiplies 1000003 by itself, which wraps around in int arithmetic, and
        // then XORs in the payload hash.
        result = (result ^ 1000003) * 1000003 ^ this.payload.hashCode();
        result = result * 1000003 ^ this.priority.hashCode();
        EventProductData thisProductData = this.productData;
        // A null productData adds 0, so events that equals treats as equal also get the same hash.
        result = result * 1000003 ^ (thisProductData == null ? 0 : thisProductData.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The code field is always printed as null, since the class holds no code value.
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }
}
