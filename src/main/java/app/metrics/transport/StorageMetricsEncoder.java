/*
 * Writes a GlobalMetricsData into an EncoderContext as its single storageMetrics object field. The
 * field is keyed by a FieldKey tagged 1, which the static block builds once at class load.
 */
package app.metrics.transport;

import androidx.appcompat.app.k_2;

import com.huawei.hms.aaid.utils.a_2;

import java.io.IOException;

import app.common.FieldKeyBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;
import app.metrics.model.GlobalMetricsData;

public final class StorageMetricsEncoder implements ValueEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldKey STORAGE_METRICS_DESCRIPTOR;

    static {
        FieldKeyBuilder storageMetricsBuilder = FieldKey.builder("storageMetrics");
        k_2 storageMetricsTag = k_2.c();
        storageMetricsTag.a = 1;
        STORAGE_METRICS_DESCRIPTOR = a_2.l(storageMetricsTag, storageMetricsBuilder);
    }

    /**
     * The nested storageMetrics value is handed to addObject rather than encoded here. A null
     * first argument throws NullPointerException when the field is read.
     */
    @Override // app.encoding.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        GlobalMetricsData metrics = (GlobalMetricsData) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.addObject(STORAGE_METRICS_DESCRIPTOR, metrics.storageMetrics);
    }
}
