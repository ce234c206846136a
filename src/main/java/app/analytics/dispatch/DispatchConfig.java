/*
 * Sends one packet over HTTP and reports success: a packet with a body is POSTed as JSON, gzipped
 * when enabled, any other goes out as a GET, and only a 2xx answer counts as sent.
 */
package app.analytics.dispatch;

import app.net.StubServerInterceptor;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Sends packets to the tracker: a packet passes when the server answers 2xx. enabled gzips the
 * POST bodies; intervalMs is the connect and read timeout.
 */
public final class DispatchConfig implements EventFilter {
    public boolean enabled;
    /**
     * Zero means no timeout, as HttpURLConnection treats a zero timeout as infinite.
     */
    public int intervalMs;

    @Override
    public boolean accept(BatchPacket packet) {
        HttpURLConnection connection = null;
        try {
            URL named = new URL(packet.url);
            // The connection goes to the rewritten address while the Host header keeps the
            // packet's own host.
            connection = (HttpURLConnection) new URL(StubServerInterceptor.rewrite(packet.url)).openConnection();
            connection.setRequestProperty("Host", named.getHost());
            connection.setConnectTimeout(intervalMs);
            connection.setReadTimeout(intervalMs);
            if (packet.body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                if (enabled) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                }
                byte[] bytes = packet.body.toString().getBytes(StandardCharsets.UTF_8);
                // Closing the stream writes the gzip trailer before the response is read.
                try (OutputStream out = enabled ? new GZIPOutputStream(connection.getOutputStream()) : connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
