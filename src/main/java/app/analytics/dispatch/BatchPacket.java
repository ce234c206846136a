package app.analytics.dispatch;

import org.json.JSONObject;

/**
 * What one request sends: a GET of the endpoint with one event's query, or a POST of
 * {"requests": [...]} carrying eventCount events.
 */
public final class BatchPacket {
    public final String url;
    public final JSONObject body;
    public final int eventCount;

    public BatchPacket(String url, JSONObject body, int eventCount) {
        this.url = url;
        this.body = body;
        this.eventCount = eventCount;
    }
}
