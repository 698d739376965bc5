/*
 * Writes a TimeWindowData into an EncoderContext as two long fields, startMs then endMs, keyed by
 * FieldKeys tagged 1 and 2. Both keys are built once in the static block and are reused by every
 * call through the shared INSTANCE.
 */
package app.metrics.transport;

import androidx.appcompat.app.k_2;

import com.huawei.hms.aaid.utils.a_2;

import java.io.IOException;

import app.common.FieldKeyBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;
import app.metrics.model.TimeWindowData;

public final class TimeWindowEncoder implements ValueEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldKey START_MS_DESCRIPTOR;
    public static final FieldKey END_MS_DESCRIPTOR;

    static {
        // Same recipe per key: a builder from the name, a new k_2 tag with its a field set, and
        // both passed to a_2.l.
        FieldKeyBuilder startMsBuilder = FieldKey.builder("startMs");
        k_2 startMsTag = k_2.c();
        startMsTag.a = 1;
        START_MS_DESCRIPTOR = a_2.l(startMsTag, startMsBuilder);
        FieldKeyBuilder endMsBuilder = FieldKey.builder("endMs");
        k_2 endMsTag = k_2.c();
        endMsTag.a = 2;
        END_MS_DESCRIPTOR = a_2.l(endMsTag, endMsBuilder);
    }

    /**
     * The values are written as given, with no ordering check between start and end.
     */
    @Override // app.encoding.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        TimeWindowData timeWindow = (TimeWindowData) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.addLong(START_MS_DESCRIPTOR, timeWindow.startMs);
        context.addLong(END_MS_DESCRIPTOR, timeWindow.endMs);
    }
}
