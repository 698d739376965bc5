/*
 * Turns a TransportEvent into an EventInternal and queues it for delivery. schedule copies this
 * scheduler's context, name, transformer and encoding into a request, checking each for null. It
 * then takes both clock readings from the runtime and transforms the event payload into bytes.
 * Finally it submits a v_2 task to the runtime scheduler's executor. send is schedule with a
 * CallbackAdapter as the callback.
 */
package app.metrics.transport;

import androidx.work.impl.v_2;

import java.util.HashMap;

import app.callbacks.CallbackAdapter;
import app.events.EventBuilder;
import app.layout.util.CommonUtils;
import app.scheduling.EventScheduler;
import app.time.TimeSource;
import app.transport.api.EventTransport;
import app.transport.api.PayloadEncoding;
import app.transport.api.PayloadTransformer;
import app.transport.api.ScheduleCallback;
import t9.TransportEvent;
import co.sytalia.windylite.ValueBuilder;

public final class TransportScheduler implements EventTransport {
    public final TransportContext transportContext;
    public final String transportName;
    public final PayloadEncoding encoding;
    public final PayloadTransformer transformer;
    public final EventRuntime serializer;

    public TransportScheduler(TransportContext transportContext, String str, PayloadEncoding encoding, PayloadTransformer transformer, EventRuntime runtime) {
        this.transportContext = transportContext;
        this.transportName = str;
        this.encoding = encoding;
        this.transformer = transformer;
        this.serializer = runtime;
    }

    // Builds the event for this transport and hands it to the scheduler's executor.
    public final void schedule(TransportEvent transportEvent, ScheduleCallback callback) {
        // Fields are read back from this ValueBuilder through casts, so it must hold exactly the
        // types stored here.
        ValueBuilder request = new ValueBuilder(1);
        TransportContext transportContext = this.transportContext;
        // Each field is checked when scheduling, so a scheduler constructed with a null argument
        // fails here, not at construction, with a NullPointerException naming the field.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        request.transportContext = transportContext;
        request.event = transportEvent;
        String transportName = this.transportName;
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        request.transportName = transportName;
        PayloadTransformer transformer = this.transformer;
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        request.transformer = transformer;
        PayloadEncoding encoding = this.encoding;
        if (encoding == null) {
            throw new NullPointerException("Null encoding");
        }
        request.encoding = encoding;
        PayloadEncoding requestEncoding = (PayloadEncoding) request.encoding;
        String missing = "";
        if (requestEncoding == null) {
            missing = CommonUtils.concat("", " encoding");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        TransportContext requestContext = (TransportContext) request.transportContext;
        String requestName = (String) request.transportName;
        TransportEvent requestEvent = (TransportEvent) request.event;
        PayloadTransformer requestTransformer = (PayloadTransformer) request.transformer;
        PayloadEncoding payloadEncoding = (PayloadEncoding) request.encoding;
        // The runtime is cast to DefaultEventRuntime and its clocks to TimeSource, so other
        // implementations throw ClassCastException here.
        DefaultEventRuntime runtime = (DefaultEventRuntime) this.serializer;
        // The context's priority is replaced by the event's own priority, so one transport can
        // send events at different priorities.
        TransportContext prioritizedContext = requestContext.withPriority(requestEvent.priority);
        EventBuilder eventBuilder = new EventBuilder(4);
        eventBuilder.autoMetadata = new HashMap<>();
        // Both timestamps are taken at scheduling time, before the task runs, so queue delay does
        // not shift them.
        eventBuilder.eventMillis = ((TimeSource) runtime.eventClock).now();
        eventBuilder.uptimeMillis = ((TimeSource) runtime.uptimeClock).now();
        eventBuilder.setTransportName(requestName);
        // The transformer's result is cast to a byte array and wrapped with the encoding, so a
        // transformer returning another type throws ClassCastException.
        eventBuilder.setEncodedPayload(new EncodedPayload(payloadEncoding, (byte[]) requestTransformer.apply(requestEvent.payload)));
        // No code is attached, so the built event's code is null.
        eventBuilder.code = null;
        EventInternal eventInternal = eventBuilder.build();
        EventScheduler scheduler = (EventScheduler) runtime.scheduler;
        // The task bundles the scheduler, the prioritized context, the callback and the event, so
        // the executor thread has all of them.
        v_2 task = new v_2(scheduler, prioritizedContext, callback, eventInternal, 2);
        scheduler.executor.execute(task);
    }

    /**
     * Uses a CallbackAdapter as the callback, so callers of send do not supply one.
     */
    public final void send(TransportEvent transportEvent) {
        schedule(transportEvent, new CallbackAdapter(18));
    }
}
