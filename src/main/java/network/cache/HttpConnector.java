/*
 * Opens a GET connection to a URL and wraps it in an HttpFetch, which the caller must close to
 * disconnect.
 */
package network.cache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpConnector {

	public static HttpFetch open(String url) throws IOException {
		URL u = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) u.openConnection();
		connection.setRequestMethod("GET");
		connection.connect();
		return new HttpFetch(connection);
	}
}
