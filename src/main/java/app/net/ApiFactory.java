package app.net;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.GsonBuilder;

import org.pelsatra.rss.data.remote.APIService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Call-based {@link APIService} for a base URL: the app's User-Agent with the API's
 * Basic credentials (ApiHeaderInterceptor), an optional extra interceptor, lenient Gson.
 */
public final class ApiFactory {

    private ApiFactory() {
    }

    public static APIService create(String baseUrl, String userAgent, Interceptor interceptor) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(new ApiHeaderInterceptor(userAgent, 1));
        if (interceptor != null) {
            client.addInterceptor(interceptor);
        }
        client.addInterceptor(new StubServerInterceptor());
        return build(baseUrl, client.build());
    }

    /** With the app's own User-Agent ("newsreader/android" and its version, as NewsRepository sends it). */
    public static APIService create(Context context, String baseUrl, Interceptor interceptor) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // no version to name
        }
        return create(baseUrl, "newsreader/android " + version, interceptor);
    }

    /** On a client the app already built (its headers and the stand-in redirect are on it). */
    public static APIService create(OkHttpClient client, String baseUrl, Interceptor interceptor) {
        OkHttpClient.Builder builder = client.newBuilder();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return build(baseUrl, builder.build());
    }

    private static APIService build(String baseUrl, OkHttpClient client) {
        // Callbacks come on the main thread, as Retrofit does on Android, since they update views.
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build().create(APIService.class);
    }
}
