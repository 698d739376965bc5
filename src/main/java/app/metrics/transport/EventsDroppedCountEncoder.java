/*
 * Writes a DroppedEventsData into an EncoderContext as a long eventsDroppedCount field and an
 * object reason field. The static block builds both FieldKeys once, tagged 1 and 3, and every
 * encode call reuses them through the shared INSTANCE.
 */
package app.metrics.transport;

import androidx.appcompat.app.k_2;

import com.huawei.hms.aaid.utils.a_2;

import java.io.IOException;

import app.common.FieldKeyBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;
import app.metrics.model.DroppedEventsData;

public final class EventsDroppedCountEncoder implements ValueEncoder {
    public static final EventsDroppedCountEncoder INSTANCE = new EventsDroppedCountEncoder();
    public static final FieldKey EVENTS_DROPPED_COUNT_DESCRIPTOR;
    public static final FieldKey REASON_DESCRIPTOR;

    static {
        FieldKeyBuilder eventsDroppedCountBuilder = FieldKey.builder("eventsDroppedCount");
        k_2 eventsDroppedCountTag = k_2.c();
        eventsDroppedCountTag.a = 1;
        EVENTS_DROPPED_COUNT_DESCRIPTOR = a_2.l(eventsDroppedCountTag, eventsDroppedCountBuilder);
        FieldKeyBuilder reasonBuilder = FieldKey.builder("reason");
        k_2 reasonTag = k_2.c();
        // The reason tag is set to 3 rather than 2, so the two tags are not consecutive.
        reasonTag.a = 3;
        REASON_DESCRIPTOR = a_2.l(reasonTag, reasonBuilder);
    }

    /**
     * The count is written through addLong and the reason through addObject. Arguments of the
     * wrong types fail the casts with ClassCastException before anything is written.
     */
    @Override // app.encoding.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        DroppedEventsData droppedEvents = (DroppedEventsData) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.addLong(EVENTS_DROPPED_COUNT_DESCRIPTOR, droppedEvents.eventsDroppedCount);
        context.addObject(REASON_DESCRIPTOR, droppedEvents.reason);
    }
}
