/*
 * Writes a ClientMetricsData into an EncoderContext as four named fields: window,
 * logSourceMetrics, globalMetrics and appNamespace. The static block builds each field's FieldKey
 * once, from its name and a tag numbered 1 to 4. encode reuses those keys and writes the fields in
 * that order. A single shared INSTANCE is exposed.
 */
package app.metrics.transport;

import androidx.appcompat.app.k_2;

import com.huawei.hms.aaid.utils.a_2;

import java.io.IOException;

import app.common.FieldKeyBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;
import app.metrics.model.ClientMetricsData;

public final class ClientMetricsEncoder implements ValueEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldKey WINDOW_DESCRIPTOR;
    public static final FieldKey LOG_SOURCE_METRICS_DESCRIPTOR;
    public static final FieldKey GLOBAL_METRICS_DESCRIPTOR;
    public static final FieldKey APP_NAMESPACE_DESCRIPTOR;

    static {
        // Every key follows the same steps: start a builder from the field name, take a fresh tag
        // from k_2.c(), set its a field to the number, and pass tag and builder to a_2.l to get
        // the key.
        FieldKeyBuilder windowBuilder = FieldKey.builder("window");
        k_2 windowTag = k_2.c();
        windowTag.a = 1;
        WINDOW_DESCRIPTOR = a_2.l(windowTag, windowBuilder);
        FieldKeyBuilder logSourceMetricsBuilder = FieldKey.builder("logSourceMetrics");
        k_2 logSourceMetricsTag = k_2.c();
        logSourceMetricsTag.a = 2;
        LOG_SOURCE_METRICS_DESCRIPTOR = a_2.l(logSourceMetricsTag, logSourceMetricsBuilder);
        FieldKeyBuilder globalMetricsBuilder = FieldKey.builder("globalMetrics");
        k_2 globalMetricsTag = k_2.c();
        globalMetricsTag.a = 3;
        GLOBAL_METRICS_DESCRIPTOR = a_2.l(globalMetricsTag, globalMetricsBuilder);
        FieldKeyBuilder appNamespaceBuilder = FieldKey.builder("appNamespace");
        k_2 appNamespaceTag = k_2.c();
        appNamespaceTag.a = 4;
        APP_NAMESPACE_DESCRIPTOR = a_2.l(appNamespaceTag, appNamespaceBuilder);
    }

    /**
     * Both arguments arrive as Object and are cast. Anything other than a ClientMetricsData and an
     * EncoderContext throws ClassCastException before any field is written.
     */
    @Override // app.encoding.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        ClientMetricsData metrics = (ClientMetricsData) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.addObject(WINDOW_DESCRIPTOR, metrics.window);
        context.addObject(LOG_SOURCE_METRICS_DESCRIPTOR, metrics.logSourceMetrics);
        context.addObject(GLOBAL_METRICS_DESCRIPTOR, metrics.globalMetrics);
        context.addObject(APP_NAMESPACE_DESCRIPTOR, metrics.appNamespace);
    }
}
