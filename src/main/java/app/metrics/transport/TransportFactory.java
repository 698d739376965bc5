/*
 * Creates TransportScheduler instances for one TransportContext and runtime, but only for
 * encodings in the set given at construction. getTransport checks the requested encoding against
 * that set. If the encoding is not in it, getTransport throws IllegalArgumentException listing the
 * supported ones.
 */
package app.metrics.transport;

import java.util.Set;

import app.transport.api.PayloadEncoding;
import app.transport.api.PayloadTransformer;
import app.transport.api.TransportProvider;

public final class TransportFactory implements TransportProvider {
    public final Set supportedEncodings;
    public final TransportContext transportContext;
    public final EventRuntime serializer;

    public TransportFactory(Set set, TransportContext transportContext, EventRuntime runtime) {
        this.supportedEncodings = set;
        this.transportContext = transportContext;
        this.serializer = runtime;
    }

    /**
     * Each call returns a new scheduler. The name and transformer are passed through without
     * checks at this point.
     */
    public final TransportScheduler getTransport(String str, PayloadEncoding encoding, PayloadTransformer transformer) {
        Set set = this.supportedEncodings;
        if (set.contains(encoding)) {
            return new TransportScheduler(this.transportContext, str, encoding, transformer, this.serializer);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set));
    }
}
