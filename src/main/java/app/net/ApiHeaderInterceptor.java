/*
 * An OkHttp interceptor that sets request headers according to a mode chosen at construction: mode
 * 0 sets only the User-Agent, and any other mode also sets a browser-style Accept header and a
 * Basic Authorization header built from a fixed pair. UserAgentInterceptor uses the opposite
 * mapping of modes.
 */
package app.net;

import android.util.Base64;

import kotlin.text.Charsets;
import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class ApiHeaderInterceptor implements Interceptor {
    /**
     * Only 0 is tested, so any non-zero value, including negative ones, selects the full header
     * set.
     */
    public final int mode;

    public final String userAgent;
    public ApiHeaderInterceptor(String str, int mode) {
        this.mode = mode;
        this.userAgent = str;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        switch (mode) {
            case 0:
                Request.Builder plainBuilder = chain.request().newBuilder();

                plainBuilder.header("User-Agent", this.userAgent);

                return chain.proceed(plainBuilder.build());
            default:
                String userAgent = this.userAgent;
                // NO_WRAP keeps the encoded value on one line, because a
                // header value cannot contain a line break.
                String basicAuth = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(Charsets.UTF_8), Base64.NO_WRAP);
                Request.Builder builder = chain.request().newBuilder();
                 // header() replaces an existing value of the same name, so a User-Agent set
                 // earlier in the chain is overwritten.
                 builder.header("User-Agent", userAgent);
                       
                builder.header("Accept", "text/plain,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                builder.header("Authorization", basicAuth);

                return chain.proceed(builder.build());
        }
    }
}
