/*
 * Performs a GET for a URL and leaves the whole response body in the body field, which ApiTask
 * reads after fetch returns. The URL first goes through StubServerInterceptor.rewrite. The request
 * sends a User-Agent and Accept header, and a Basic Authorization header when credentials are
 * given. A gzip-encoded reply is decompressed before it is stored.
 */
package app.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public final class HttpFetcher {

    public HttpURLConnection connection;
    public InputStream input;
    public byte[] body;


    public final void fetch(final String source, final String credentials, final String userAgent)
            throws IOException, IllegalStateException {

        connection = (HttpURLConnection) new URL(StubServerInterceptor.rewrite(source)).openConnection();

        // 120_000 ms gives two minutes for connecting and another two minutes between reads.
        connection.setConnectTimeout(120_000);
        connection.setReadTimeout(120_000);
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setRequestProperty("Accept",
                "text/plain,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

        // Only null skips the header, so an empty string still sends "Basic " with no token,
        // unlike the checks in ApiTask.
        if (credentials != null) {
            connection.setRequestProperty("Authorization",
                    "Basic " + credentials.replaceAll("\n", ""));
        }

        // HttpURLConnection throws an IOException here for error statuses, so fetch ends without
        // setting body and the caller sees the exception.
        input = connection.getInputStream();

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        byte[] dataBuffer = new byte[256];
        int bytesRead;

        String encoding = connection.getHeaderField("content-encoding");

        // Compares the header exactly with lower-case "gzip"; other encodings are stored
        // undecoded.
        if (encoding != null && encoding.equals("gzip")) {

            GZIPInputStream gzipReader = new GZIPInputStream(input);

            while ((bytesRead = gzipReader.read(dataBuffer, 0, 256)) != -1) {
                buffer.write(dataBuffer, 0, bytesRead);
            }
            gzipReader.close();
        }
        else {
            while ((bytesRead = input.read(dataBuffer, 0, 256)) != -1) {
                buffer.write(dataBuffer, 0, bytesRead);
            }
        }

        buffer.flush();

        body = buffer.toByteArray();

        input.close();
    }
}
