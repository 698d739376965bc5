/*
 * Builds one shared DataEncoder at class load. EncoderRegistrar fills an EncoderConfigBuilder,
 * whose object encoders, value encoders and fallback are then copied into new maps for the
 * encoder.
 */
package app.metrics.transport;

import java.util.HashMap;

import app.encoding.config.EncoderConfigBuilder;
import app.util.DataEncoder;
import file.classify.EncoderRegistrar;

public abstract class TransportComponents {
    public static final DataEncoder COMPONENT;

    static {
        EncoderConfigBuilder configBuilder = new EncoderConfigBuilder();
        EncoderRegistrar.INSTANCE.configure(configBuilder);
        COMPONENT = new DataEncoder(new HashMap(configBuilder.objectEncoders), new HashMap(configBuilder.valueEncoders), configBuilder.fallbackEncoder);
    }
}
