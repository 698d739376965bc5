/*
 * Writes a StorageMetricsData into an EncoderContext as two long fields, currentCacheSizeBytes and
 * maxCacheSizeBytes. Their FieldKeys are built once in the static block with tags 1 and 2. Every
 * encode call then reuses them through the shared INSTANCE.
 */
package app.metrics.transport;

import androidx.appcompat.app.k_2;

import com.huawei.hms.aaid.utils.a_2;

import java.io.IOException;

import app.common.FieldKeyBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;
import app.metrics.model.StorageMetricsData;

public final class LogCacheSizeEncoder implements ValueEncoder {
    public static final LogCacheSizeEncoder INSTANCE = new LogCacheSizeEncoder();
    public static final FieldKey CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR;
    public static final FieldKey MAX_CACHE_SIZE_BYTES_DESCRIPTOR;

    static {
        // Each key is made from the field name and a fresh k_2 tag whose a field holds the number,
        // both handed to a_2.l.
        FieldKeyBuilder currentCacheSizeBuilder = FieldKey.builder("currentCacheSizeBytes");
        k_2 currentCacheSizeTag = k_2.c();
        currentCacheSizeTag.a = 1;
        CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR = a_2.l(currentCacheSizeTag, currentCacheSizeBuilder);
        FieldKeyBuilder maxCacheSizeBuilder = FieldKey.builder("maxCacheSizeBytes");
        k_2 maxCacheSizeTag = k_2.c();
        maxCacheSizeTag.a = 2;
        MAX_CACHE_SIZE_BYTES_DESCRIPTOR = a_2.l(maxCacheSizeTag, maxCacheSizeBuilder);
    }

    /**
     * Writes the current size before the maximum. Both are longs, so they go through addLong
     * rather than addObject.
     */
    @Override // app.encoding.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        StorageMetricsData storageMetrics = (StorageMetricsData) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.addLong(CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR, storageMetrics.currentCacheSizeBytes);
        context.addLong(MAX_CACHE_SIZE_BYTES_DESCRIPTOR, storageMetrics.maxCacheSizeBytes);
    }
}
