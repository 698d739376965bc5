/*
 * Writes a LogSourceMetricsData into an EncoderContext as two object fields, logSource and
 * logEventDropped, keyed by FieldKeys tagged 1 and 2. The keys are built once when the class loads
 * and are shared by every call through INSTANCE.
 */
package app.metrics.transport;

import androidx.appcompat.app.k_2;

import com.huawei.hms.aaid.utils.a_2;

import java.io.IOException;

import app.common.FieldKeyBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;
import app.metrics.model.LogSourceMetricsData;

public final class LogSourceEncoder implements ValueEncoder {
    public static final LogSourceEncoder INSTANCE = new LogSourceEncoder();
    public static final FieldKey LOG_SOURCE_DESCRIPTOR;
    public static final FieldKey LOG_EVENT_DROPPED_DESCRIPTOR;

    static {
        // Same recipe per key: a builder from the field name, a new k_2 tag with its a field set
        // to the number, and both passed to a_2.l.
        FieldKeyBuilder logSourceBuilder = FieldKey.builder("logSource");
        k_2 logSourceTag = k_2.c();
        logSourceTag.a = 1;
        LOG_SOURCE_DESCRIPTOR = a_2.l(logSourceTag, logSourceBuilder);
        FieldKeyBuilder logEventDroppedBuilder = FieldKey.builder("logEventDropped");
        k_2 logEventDroppedTag = k_2.c();
        logEventDroppedTag.a = 2;
        LOG_EVENT_DROPPED_DESCRIPTOR = a_2.l(logEventDroppedTag, logEventDroppedBuilder);
    }

    /**
     * Both fields go through addObject. The casts throw ClassCastException if the arguments are
     * not a LogSourceMetricsData and an EncoderContext.
     */
    @Override // app.encoding.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        LogSourceMetricsData logSourceMetrics = (LogSourceMetricsData) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.addObject(LOG_SOURCE_DESCRIPTOR, logSourceMetrics.logSource);
        context.addObject(LOG_EVENT_DROPPED_DESCRIPTOR, logSourceMetrics.logEventDropped);
    }
}
