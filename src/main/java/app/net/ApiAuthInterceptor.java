/*
 * Adds an Authorization header to every OkHttp request, using HTTP Basic with a fixed
 * user:password pair encoded as Base64, and passes the changed request down the chain.
 */
package app.net;

import android.util.Base64;

import kotlin.text.Charsets;
import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class ApiAuthInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        String basicAuth = "Basic " + Base64.encodeToString(
                "BANNER_USER:BANNER_PASSWORD".getBytes(Charsets.UTF_8),
                Base64.NO_WRAP);

        Request.Builder builder = chain.request().newBuilder();

        // header() replaces any Authorization value the request already carries instead of adding
        // a second one.
        builder.header("Authorization", basicAuth);

        return chain.proceed(builder.build());
    }
}
