/*
 * An OkHttp interceptor that sets headers according to a mode: mode 0 adds User-Agent, a
 * browser-style Accept header and Basic Authorization from a fixed pair, and any other mode sets
 * only User-Agent. This is the reverse of ApiHeaderInterceptor's mapping.
 */
package app.net;

import android.util.Base64;

import kotlin.text.Charsets;
import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class UserAgentInterceptor implements Interceptor {
    /**
     * Only 0 selects the full header set; every other value sends the User-Agent alone.
     */
    public final int mode;

    public final String userAgent;
    public UserAgentInterceptor(String str, int mode) {
        this.mode = mode;
        this.userAgent = str;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        switch (mode){
            case 0:
             String userAgent = this.userAgent;
                // NO_WRAP keeps the whole token on one line so it fits in a single header value.
                String basicAuth = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(Charsets.UTF_8), Base64.NO_WRAP);
                Request.Builder builder = chain.request().newBuilder();

                builder.header("User-Agent", userAgent);

                builder.header("Accept", "text/plain,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                // header() replaces any Authorization or Accept value set earlier in the chain.
                builder.header("Authorization", basicAuth);
                return chain.proceed(builder.build());
            default:
                Request.Builder builder2 = chain.request().newBuilder();

                builder2.header("User-Agent", this.userAgent);

                return chain.proceed(builder2.build());
        }
    }
}
