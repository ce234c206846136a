package app.di;

import app.analytics.AnalyticsTracker2;
import app.json.IntTypeAdapter;
import app.json.StringTypeAdapter;
import app.net.ApiHeaderInterceptor;
import app.net.UserAgentInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import h4.t_2;

import java.util.Arrays;

import org.pelsatra.rss.data.remote.api.ApiServiceConnect;
import org.pelsatra.rss.data.remote.api.ApiServicePush;
import org.pelsatra.rss.data.remote.api.ApiServiceSearch;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import w3.b_2;

public final class ConnectServiceProvider implements b_2 {
    public final AnalyticsTracker2 module;
    public final int type;
    public ConnectServiceProvider(AnalyticsTracker2 module, int i) {
        this.type = i;
        this.module = module;
    }
    @Override
    public final Object get() {
        // Type 0 builds the connect API, 1 the push API, 2 the search API, and any other value
        // returns a new default Gson on each call.
        switch (this.type) {
            case 0:
                ApiHeaderInterceptor headerInterceptor = new ApiHeaderInterceptor(String.format("newsapp/android %s", Arrays.copyOf(new Object[]{"7.6.1"}, 1)), 0);
                // The custom String and int adapters replace Gson's built-in handling of those
                // types; this Gson stays non-lenient, unlike the push one.
                Gson connectGson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).registerTypeAdapter(int.class, new IntTypeAdapter()).create();
                Retrofit.Builder baseUrl = new Retrofit.Builder().baseUrl("https://connect.news.example/");
                u4.a_2 httpLoggingInterceptor = new u4.a_2(0);
                httpLoggingInterceptor.c = u4.a_2.a_3.NONE;
                t_2.a_2 clientBuilder = new t_2.a_2();
                clientBuilder.a(headerInterceptor);
                clientBuilder.a(httpLoggingInterceptor);
                Object connectService = baseUrl.client(new t_2(clientBuilder)).addConverterFactory(GsonConverterFactory.create(connectGson)).build().create(ApiServiceConnect.class);
                return (ApiServiceConnect) connectService;
            case 1:
                UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(String.format("newsapp/android %s", Arrays.copyOf(new Object[]{"7.6.1"}, 1)), 1);
                t_2.a_2 pushClientBuilder = new t_2.a_2();
                // The push client carries only the user-agent interceptor and has no logging
                // interceptor.
                pushClientBuilder.a(userAgentInterceptor);
                t_2 pushClient = new t_2(pushClientBuilder);
                Gson pushGson = new GsonBuilder().setLenient().registerTypeAdapter(String.class, new StringTypeAdapter()).registerTypeAdapter(int.class, new IntTypeAdapter()).create();
                // Retrofit tries converter factories in the order added, so scalars handles plain
                // String and primitive bodies before Gson sees them.
                Object pushService = new Retrofit.Builder().baseUrl("https://kayumanis.news.example/api/").client(pushClient).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(pushGson)).build().create(ApiServicePush.class);
                return (ApiServicePush) pushService;
            case 2:
                // Search uses a default Gson without the custom adapters registered for connect
                // and push.
                Retrofit.Builder addConverterFactory = new Retrofit.Builder().baseUrl("https://explore-api.news.example/").addConverterFactory(GsonConverterFactory.create());
                u4.a_2 searchLoggingInterceptor = new u4.a_2(0);
                searchLoggingInterceptor.c = u4.a_2.a_3.NONE;
                t_2.a_2 searchClientBuilder = new t_2.a_2();
                searchClientBuilder.a(searchLoggingInterceptor);
                Object searchService = addConverterFactory.client(new t_2(searchClientBuilder)).build().create(ApiServiceSearch.class);
                return (ApiServiceSearch) searchService;
            default:
                return new Gson();
        }
    }

}
