package app.net;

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
        return new Retrofit.Builder().baseUrl(baseUrl).client(client.build())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build().create(APIService.class);
    }
}
