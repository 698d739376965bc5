/*
 * An immutable value pairing a transport status with a wait in milliseconds before the next
 * request, compared by both fields.
 */
package transport;

import com.google.android.datatransport.runtime.backends.BackendResponse$Status;

public final class BackendResponse {
    public final long nextRequestWaitMillis;

    public final BackendResponse$Status status;

    public BackendResponse(BackendResponse$Status status, long nextRequestWaitMillis) {
        // Rejecting null here lets equals and hashCode dereference status without checks.
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof BackendResponse) {
            BackendResponse that = (BackendResponse) object;
            return ((this.status).equals(that.status))
                    && ((this.nextRequestWaitMillis) == (that.nextRequestWaitMillis));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = (status).hashCode();
        long nextRequestWaitMillis = this.nextRequestWaitMillis;
        // Folds the 64-bit wait into 32 bits by XORing its high and low halves, then mixes it with
        // the status hash. Because of this, equal objects always hash alike.
        return ((h ^ 1000003) * 1000003) ^ (((int) (nextRequestWaitMillis >>> 32)) ^ ((int) nextRequestWaitMillis));
    }

    @Override
    public final String toString() {
        return "BackendResponse{status=" + this.status + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
