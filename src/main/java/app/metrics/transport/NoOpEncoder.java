/*
 * Creates a FieldKey for clientMetrics at class load without keeping it. encode passes its first
 * argument to CommonUtils.assertNullObject and then executes throw null, so it never completes
 * normally.
 */
package app.metrics.transport;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;
import app.layout.util.CommonUtils;

public final class NoOpEncoder implements ValueEncoder {
    public static final NoOpEncoder INSTANCE = new NoOpEncoder();

    static {
        FieldKey.of("clientMetrics");
    }

    @Override // app.encoding.ValueEncoder
    public final void encode(Object obj, Object obj2) {
        CommonUtils.assertNullObject(obj);
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
