/*
 * Retrofit callback that relays results to a ResponseCallback and finishes with onComplete in
 * every branch. Kind 1 forwards only responses whose status is successful and reports the rest as
 * network errors. Kind 0 and any other kind forward every response. Failures go to
 * emitNetworkError for all kinds.
 */
package app.dao;

import app.net.ResponseCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SuccessCheckCallback implements Callback {
    public final ResponseCallback callback;
    public final NewsRepository service;

    public SuccessCheckCallback(NewsRepository service, ResponseCallback callback, int kind) {
        this.kind = kind;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ResponseCallback responseCallback;
        switch (kind) {
            case 0 -> {
                responseCallback = this.callback;
                responseCallback.onResponse(response);
                responseCallback.onComplete();
            }
            case 1 -> {
                // isSuccessful is true for status codes 200 to 299, so a 404 with an error body
                // goes to emitNetworkError; BodyCheckCallback, by contrast, looks at the body
                // rather than the status.
                boolean successful = response.isSuccessful();
                responseCallback = this.callback;
                if (successful) {
                    responseCallback.onResponse(response);
                } else {
                    NewsRepository.emitNetworkError(this.service, responseCallback);
                }
                responseCallback.onComplete();
            }
            default -> {
                responseCallback = this.callback;
                responseCallback.onResponse(response);
                responseCallback.onComplete();
            }
        }
    }

    /**
     * Fixed at construction; 1 is the only value with its own branch.
     */
    public final int kind;

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (kind) {
            case 0 -> {
                NewsRepository.emitNetworkError(this.service, this.callback);
                this.callback.onComplete();
            }
            case 1 -> {
                NewsRepository.emitNetworkError(this.service, callback);
                callback.onComplete();
            }
            default -> {
                NewsRepository.emitNetworkError(this.service, this.callback);
                this.callback.onComplete();
            }
        }
    }

}
