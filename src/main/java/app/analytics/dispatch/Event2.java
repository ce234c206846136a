package app.analytics.dispatch;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One tracked hit: when it was queued and its encoded query ("?a=1&b=2").
 */
public final class Event2 {
    public final long timestamp;
    public final String request;

    public Event2(long timestamp, String request) {
        this.timestamp = timestamp;
        this.request = request;
    }

    /** Percent-encodes a query key or value as UTF-8, spaces as %20. */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return request;
    }
}
