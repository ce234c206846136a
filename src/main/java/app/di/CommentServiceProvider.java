/*
 * Builds one of three Retrofit API clients, for comments, the flow endpoint and video
 * recommendations, or returns the module's Application, depending on an integer type fixed at
 * construction. All three clients share one shape: a default Gson converter, the stub server
 * interceptor first and a logging interceptor at level NONE, with no auth or header interceptor.
 * Each get call builds a new client, so callers that want one shared instance must keep it
 * themselves.
 */
package app.di;

import app.analytics.AnalyticsTracker2;

import android.app.Application;

import app.net.StubServerInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.pelsatra.rss.data.remote.api.ApiServiceComment;
import org.pelsatra.rss.data.remote.api.ApiServiceMiliDetik;
import org.pelsatra.rss.data.remote.api.ApiServiceRecInternalVideo;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

public final class CommentServiceProvider implements Provider {
    public final AnalyticsTracker2 module;
    /**
     * Selects the branch of get: 0 the comment API, 1 ApiServiceMiliDetik, 2 the video
     * recommendation API, and any other value the Application.
     */
    public final int type;
    public CommentServiceProvider(AnalyticsTracker2 module, int i) {
        this.type = i;
        this.module = module;
    }
    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                // Retrofit rejects a base URL that does not end in a slash, so the trailing slash
                // here is required.
                Retrofit.Builder addConverterFactory = new Retrofit.Builder().baseUrl("https://apicomment.news.example/").addConverterFactory(GsonConverterFactory.create());
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.addInterceptor(new StubServerInterceptor());
                clientBuilder.addInterceptor(httpLoggingInterceptor);
                // Retrofit builds an implementation of the interface from its annotations; the
                // cast only restates the type that create already returns.
                Object commentService = addConverterFactory.client(clientBuilder.build()).build().create(ApiServiceComment.class);
                return (ApiServiceComment) commentService;
            case 1:
                Retrofit.Builder flowConverterFactory = new Retrofit.Builder().baseUrl("https://flow.news.example/").addConverterFactory(GsonConverterFactory.create());
                HttpLoggingInterceptor flowLoggingInterceptor = new HttpLoggingInterceptor();
                flowLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder flowClientBuilder = new OkHttpClient.Builder();
                flowClientBuilder.addInterceptor(new StubServerInterceptor());
                flowClientBuilder.addInterceptor(flowLoggingInterceptor);
                Object flowService = flowConverterFactory.client(flowClientBuilder.build()).build().create(ApiServiceMiliDetik.class);
                return (ApiServiceMiliDetik) flowService;
            case 2:
                // The long path is part of the base URL, so every relative endpoint of the video
                // interface resolves beneath its last segment; that only holds because the URL
                // ends with a slash.
                Retrofit.Builder videoConverterFactory = new Retrofit.Builder().baseUrl("https://recg20.news.example/article-recommendation/keywordsxchannelsandtagsmospopxchannels/").addConverterFactory(GsonConverterFactory.create());
                HttpLoggingInterceptor videoLoggingInterceptor = new HttpLoggingInterceptor();
                videoLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder videoClientBuilder = new OkHttpClient.Builder();
                videoClientBuilder.addInterceptor(new StubServerInterceptor());
                videoClientBuilder.addInterceptor(videoLoggingInterceptor);
                Object videoService = videoConverterFactory.client(videoClientBuilder.build()).build().create(ApiServiceRecInternalVideo.class);
                return (ApiServiceRecInternalVideo) videoService;
            default:
                // Casting null succeeds, so a missing context reaches the check below; a context
                // of another type throws ClassCastException here instead.
                Application application = (Application) this.module.context;
                if (application != null) {
                    return application;
                }
                // Throwing here means a caller never receives a null Application from this
                // provider.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

}
