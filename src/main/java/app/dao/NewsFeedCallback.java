/*
 * Handles the Retrofit result of a news feed request started by NewsRepository.fetchNews. A
 * failure, or a response whose body has no metadata, is logged under type "newsfeed" and reported
 * as a network or data error. A usable response is first cached in the news store by an AsyncTask,
 * and only then passed to the callback. Unlike the detail callback, it does not check the
 * repository's cancelled flag.
 */
package app.dao;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.net.ResponseCallback;

import org.pelsatra.rss.data.model.pojo.ErrorLog;
import org.pelsatra.rss.data.model.pojo.NewsFeedResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsFeedCallback implements Callback<NewsFeedResponse> {
    public final String query;
    /**
     * Always 1, matching the page=1 that every fetchNews branch requests.
     */
    public final int page;

    public final NewsRepository repository;
    public final ResponseCallback callback;

    public NewsFeedCallback(NewsRepository repository, String query, ResponseCallback callback) {
        this.repository = repository;
        this.query = query;
        this.page = 1;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<NewsFeedResponse> call, Throwable t) {
        NewsRepository repository = this.repository;
        repository.errorLog.insertLog(new ErrorLog(0, "newsfeed", "failure", query,
                t.getMessage(), null));
        NewsRepository.emitNetworkError(repository, callback);
        callback.onComplete();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public final void onResponse(final Call<NewsFeedResponse> call,
                                 final Response<NewsFeedResponse> response) {
        NewsRepository repository = this.repository;
        if (response != null && response.body() != null && response.body().metadata != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Deleting the stored page for this query first makes the insert replace page
                    // 1 instead of adding a second copy of it.
                    repository.newsStore.deleteChannelPage(page, query);
                    repository.newsStore.insertNewsFeed(query, page, response.body());
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // Runs on the main thread after both store calls have returned.
                    callback.onResponse(response);
                    callback.onComplete();
                }
            }.execute();
        } else {
            // The code and headers come from the HTTP response, so a non-success status, which
            // Retrofit delivers with a null body, is logged with its real code.
            repository.errorLog.insertLog(new ErrorLog(response.code(),
                    "newsfeed", response.headers().toString(), query, response.message(), null));
            NewsRepository.emitDataError(repository, callback);
            callback.onComplete();
        }
    }
}
