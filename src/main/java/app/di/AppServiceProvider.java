/*
 * Builds one of four app services, chosen by an integer type fixed at construction: three Retrofit
 * clients for the ad, main and recommendation endpoints, or the Room content database. Each get
 * call builds a fresh object and nothing is cached, so any reuse is up to the caller. Every HTTP
 * client puts the stub server interceptor first, then any auth or header interceptor, then a
 * logging interceptor at level NONE. The module is read only in the database branch, for its
 * Application context.
 */
package app.di;

import app.analytics.AnalyticsTracker2;
import app.net.StubServerInterceptor;
import app.net.ApiAuthInterceptor;
import app.net.ApiHeaderInterceptor;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Arrays;

import org.pelsatra.rss.data.ContentDatabase;
import org.pelsatra.rss.data.remote.api.ApiService;
import org.pelsatra.rss.data.remote.api.ApiServiceAd;
import org.pelsatra.rss.data.remote.api.ApiServiceRecInternal;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

public final class AppServiceProvider implements Provider {
    public final AnalyticsTracker2 module;
    /**
     * Selects the branch of get: 0 builds the ad API, 1 the main API, 2 the recommendation API,
     * and any other value the database.
     */
    public final int type;
    public AppServiceProvider(AnalyticsTracker2 module, int i) {
        this.type = i;
        this.module = module;
    }
    /**
     * The declared return type is Object, so each caller must cast to the type that matches its
     * selector or get a ClassCastException.
     */
    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                ApiAuthInterceptor interceptor = new ApiAuthInterceptor();
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names
                // or single-quoted strings, instead of throwing.
                gsonBuilder.setLenient();
                Gson gson = gsonBuilder.create();
                Retrofit.Builder baseUrl = new Retrofit.Builder().baseUrl("https://apibanner.news.example/apps/");
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                // Level NONE keeps the logging interceptor in the chain but makes it write
                // nothing.
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // OkHttp runs application interceptors in the order they are added, so the stub
                // server interceptor sees each request before the auth and logging interceptors.
                clientBuilder.addInterceptor(new StubServerInterceptor());
                clientBuilder.addInterceptor(interceptor);
                clientBuilder.addInterceptor(httpLoggingInterceptor);
                Object adService = baseUrl.client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiServiceAd.class);
                return (ApiServiceAd) adService;
            case 1:
                // Formatting the one-element array fills the single %s, giving the value
                // "newsapp/android 7.6.1".
                ApiHeaderInterceptor apiHeaderInterceptor = new ApiHeaderInterceptor(String.format("newsapp/android %s", Arrays.copyOf(new Object[]{"7.6.1"}, 1)), 1);
                GsonBuilder apiGsonBuilder = new GsonBuilder();
                apiGsonBuilder.setLenient();
                Gson apiGson = apiGsonBuilder.create();
                Retrofit.Builder apiBaseUrl = new Retrofit.Builder().baseUrl("https://android.news.example/api/");
                HttpLoggingInterceptor apiLoggingInterceptor = new HttpLoggingInterceptor();
                apiLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder apiClientBuilder = new OkHttpClient.Builder();
                apiClientBuilder.addInterceptor(new StubServerInterceptor());
                apiClientBuilder.addInterceptor(apiHeaderInterceptor);
                apiClientBuilder.addInterceptor(apiLoggingInterceptor);
                Object apiService = apiBaseUrl.client(apiClientBuilder.build()).addConverterFactory(GsonConverterFactory.create(apiGson)).build().create(ApiService.class);
                return (ApiService) apiService;
            case 2:
                // This client uses a default Gson converter without leniency, unlike the ad and
                // main clients, and has no auth or header interceptor.
                Retrofit.Builder addConverterFactory = new Retrofit.Builder().baseUrl("https://recg.news.example/article-recommendation/").addConverterFactory(GsonConverterFactory.create());
                HttpLoggingInterceptor recLoggingInterceptor = new HttpLoggingInterceptor();
                recLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder recClientBuilder = new OkHttpClient.Builder();
                recClientBuilder.addInterceptor(new StubServerInterceptor());
                recClientBuilder.addInterceptor(recLoggingInterceptor);
                Object recService = addConverterFactory.client(recClientBuilder.build()).build().create(ApiServiceRecInternal.class);
                return (ApiServiceRecInternal) recService;
            default:
                // The module's context must be an Application; a context of any other type fails
                // this cast with ClassCastException.
                Context applicationContext = ((Application) this.module.context).getApplicationContext();
                RoomDatabase.Builder<ContentDatabase> databaseBuilder = Room.databaseBuilder(applicationContext, ContentDatabase.class, "content_database");
                // Each migration covers one version step from 1 to 7, so Room can chain them to
                // upgrade an older database file; if a step is missing and no fallback is set,
                // Room throws when it opens the database.
                databaseBuilder.addMigrations(ContentDatabase.Companion.getMIGRATION_1_2(), ContentDatabase.Companion.getMIGRATION_2_3(), ContentDatabase.Companion.getMIGRATION_3_4(), ContentDatabase.Companion.getMIGRATION_4_5(), ContentDatabase.Companion.getMIGRATION_5_6(), ContentDatabase.Companion.getMIGRATION_6_7());
                return databaseBuilder.build();
        }
    }

}
