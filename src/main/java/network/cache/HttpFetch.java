/*
 * Wraps one open HttpURLConnection: close() disconnects it, and readErrorBody turns a non-2xx
 * response into a readable message.
 */
package network.cache;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.LogHelper;

public final class HttpFetch implements Closeable {

	public final HttpURLConnection connection;

	public HttpFetch(HttpURLConnection connection) {
		this.connection = connection;
	}

	@Override
	public final void close() {
		connection.disconnect();
	}

	// Returns null for a 2xx response, otherwise a description including the error body.
	public final String readErrorBody() {
		HttpURLConnection conn = connection;
		boolean wasOk;
		// A status that cannot be read counts as not OK; if getResponseCode throws again below,
		// the exception's message is returned.
		try { wasOk = conn.getResponseCode() / 100 == 2; } catch (IOException ignored) { wasOk = false; }
		if (wasOk) return null;

		try {
			// For a 404 whose body is "not found", the result is "Unable to fetch <url>. Failed
			// with 404\n" followed by "not found\n".
			String s = "Unable to fetch " + conn.getURL() + ". Failed with " + conn.getResponseCode() + "\n";
			if (conn.getErrorStream() == null) return s;
			BufferedReader r = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
			StringBuilder errorLines = new StringBuilder();
			try {
				for (String line = r.readLine(); line != null; line = r.readLine()) {
					errorLines.append(line);
					errorLines.append('\n');
				}
			} finally {
				try { r.close(); } catch (Exception ignored) {}
			}
			return s + errorLines.toString();
		} catch (IOException e) {
			LogHelper.warning("get error failed ", e);
			return e.getMessage();
		}
	}
}
