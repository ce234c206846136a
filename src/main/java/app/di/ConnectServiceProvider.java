/*
 * Builds one of three Retrofit API clients, for the connect, push and search endpoints, or a plain
 * Gson, depending on an integer type fixed at construction. The connect and push clients decode
 * JSON with a Gson whose String and int type adapters replace the built-in handling for those
 * types, while the search client uses the default converter. Every client runs the stub server
 * interceptor first; only the connect and search clients add a logging interceptor at level NONE.
 * Each get call builds a new object.
 */
package app.di;

import app.analytics.AnalyticsTracker2;
import app.json.IntTypeAdapter;
import app.json.StringTypeAdapter;
import app.net.StubServerInterceptor;
import app.net.ApiHeaderInterceptor;
import app.net.UserAgentInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Arrays;

import org.pelsatra.rss.data.remote.api.ApiServiceConnect;
import org.pelsatra.rss.data.remote.api.ApiServicePush;
import org.pelsatra.rss.data.remote.api.ApiServiceSearch;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import javax.inject.Provider;

public final class ConnectServiceProvider implements Provider {
    public final AnalyticsTracker2 module;
    /**
     * Selects the branch of get: 0 the connect API, 1 the push API, 2 the search API, and any
     * other value a plain Gson.
     */
    public final int type;
    public ConnectServiceProvider(AnalyticsTracker2 module, int i) {
        this.type = i;
        this.module = module;
    }
    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                // This is the same "newsapp/android 7.6.1" header value as the main API client,
                // but it passes 0 as the second argument where that client passes 1.
                ApiHeaderInterceptor headerInterceptor = new ApiHeaderInterceptor(String.format("newsapp/android %s", Arrays.copyOf(new Object[]{"7.6.1"}, 1)), 0);
                // Every String and int value this Gson reads or writes goes through these adapters
                // instead of Gson's built-in ones.
                Gson connectGson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).registerTypeAdapter(int.class, new IntTypeAdapter()).create();
                Retrofit.Builder baseUrl = new Retrofit.Builder().baseUrl("https://connect.news.example/");
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.addInterceptor(new StubServerInterceptor());
                clientBuilder.addInterceptor(headerInterceptor);
                clientBuilder.addInterceptor(httpLoggingInterceptor);
                Object connectService = baseUrl.client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create(connectGson)).build().create(ApiServiceConnect.class);
                return (ApiServiceConnect) connectService;
            case 1:
                // The push client adds its version string through a user agent interceptor rather
                // than the header interceptor the other clients use.
                UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(String.format("newsapp/android %s", Arrays.copyOf(new Object[]{"7.6.1"}, 1)), 1);
                OkHttpClient.Builder pushClientBuilder = new OkHttpClient.Builder();
                pushClientBuilder.addInterceptor(new StubServerInterceptor());
                pushClientBuilder.addInterceptor(userAgentInterceptor);
                // No logging interceptor is added, so this chain has only the stub server and user
                // agent interceptors.
                OkHttpClient pushClient = pushClientBuilder.build();
                // Unlike the connect Gson, this one is also lenient, on top of the same two type
                // adapters.
                Gson pushGson = new GsonBuilder().setLenient().registerTypeAdapter(String.class, new StringTypeAdapter()).registerTypeAdapter(int.class, new IntTypeAdapter()).create();
                // Retrofit asks converter factories in the order added, so the scalars converter
                // handles String and primitive bodies first, and Gson decodes everything else.
                Object pushService = new Retrofit.Builder().baseUrl("https://kayumanis.news.example/api/").client(pushClient).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(pushGson)).build().create(ApiServicePush.class);
                return (ApiServicePush) pushService;
            case 2:
                // The search client gets a default Gson converter without the custom adapters used
                // by the connect and push clients.
                Retrofit.Builder addConverterFactory = new Retrofit.Builder().baseUrl("https://explore-api.news.example/").addConverterFactory(GsonConverterFactory.create());
                HttpLoggingInterceptor searchLoggingInterceptor = new HttpLoggingInterceptor();
                searchLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder searchClientBuilder = new OkHttpClient.Builder();
                searchClientBuilder.addInterceptor(new StubServerInterceptor());
                searchClientBuilder.addInterceptor(searchLoggingInterceptor);
                Object searchService = addConverterFactory.client(searchClientBuilder.build()).build().create(ApiServiceSearch.class);
                return (ApiServiceSearch) searchService;
            default:
                // Returns a new Gson with default settings, without the String and int adapters
                // registered above.
                return new Gson();
        }
    }

}
