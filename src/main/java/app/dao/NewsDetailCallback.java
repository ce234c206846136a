/*
 * Handles the Retrofit result of one news-detail request. A transport failure, or a response with
 * no usable content, is written to the error log under detailKey. The error message goes to the
 * callback only while the repository's cancelled flag is false. onComplete is called in every
 * case.
 */
package app.dao;

import com.google.gson.Gson;

import app.net.ResponseCallback;


import org.pelsatra.rss.data.model.pojo.ErrorLog;
import org.pelsatra.rss.data.model.pojo.NewsDetailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsDetailCallback implements Callback<NewsDetailResponse> {
    /**
     * Stored in the detail column of each error-log row, so a logged failure can be matched to its
     * request.
     */
    public final String detailKey;

    public final NewsRepository repository;
    public final ResponseCallback callback;

    public NewsDetailCallback(NewsRepository repository, ResponseCallback callback, String detailKey) {
        this.repository = repository;
        this.callback = callback;
        this.detailKey = detailKey;
    }

    @Override
    public final void onFailure(Call<NewsDetailResponse> call, Throwable t) {
        NewsRepository repository = this.repository;
        // The arguments fill code, type, header, detail, message and date, the order in which
        // getErrorLogs reads them back; code 0 and header "failure" mark a transport failure
        // rather than an HTTP reply.
        repository.errorLog.insertLog(new ErrorLog(0, "detail", "failure", detailKey,
                t.getMessage(), null));
        if (!repository.cancelled) {
            NewsRepository.emitNetworkError(repository, callback);
        }
        callback.onComplete();
    }

    @Override
    public final void onResponse(Call<NewsDetailResponse> call, Response<NewsDetailResponse> response) {
        NewsRepository repository = this.repository;
        // A body whose content is null counts as a data error, the same as a missing body.
        if (response != null && response.body() != null && response.body().content != null) {
            new Gson();
            callback.onResponse(response);
        } else {
            repository.errorLog.insertLog(new ErrorLog(response.code(),
                    "detail", response.headers().toString(), detailKey, response.message(), null));
            if (!repository.cancelled) {
                NewsRepository.emitDataError(repository, callback);
            }
        }
        callback.onComplete();
    }
}
