package app.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Local stand-in switch (see stubs/server and the README). When the system property
 * {@code stub.server} names a server (for example http://127.0.0.1:8080), every request of the
 * app's HTTP clients and direct fetches goes to that server instead of the host the code names:
 * scheme, host and port are replaced, path and query stay, and the named host travels in the Host
 * header. Unset, requests go to the hosts the code names.
 */
public final class StubServerInterceptor implements Interceptor {

    public static final String PROPERTY = "stub.server";

    /**
     * The URL with scheme, host and port of the stand-in, or the URL itself when no stand-in is set
     * or the URL can't be parsed.
     */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null || target() == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : rewrite(parsed).toString();
    }

    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl target = target();
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static HttpUrl target() {
        String server = System.getProperty(PROPERTY);
        return server == null || server.isEmpty() ? null : HttpUrl.parse(server);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = rewrite(request.url());
        if (url == request.url()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(url).header("Host", request.url().host()).build());
    }
}
