package app.analytics.dispatch;

import app.tracking.TagUtils;

/**
 * Turns queued events into packets for the tracker endpoint.
 */
public final class PacketBuilder {
    public static final String logTag = TagUtils.tagOf(PacketBuilder.class);

    public final String endpoint;

    public PacketBuilder(String endpoint) {
        this.endpoint = endpoint;
    }

    /** A GET packet for one event; null when the event has no query. */
    public BatchPacket build(Event2 event) {
        if (event.request == null || event.request.isEmpty()) {
            return null;
        }
        return new BatchPacket(endpoint + event.request, null, 1);
    }
}
